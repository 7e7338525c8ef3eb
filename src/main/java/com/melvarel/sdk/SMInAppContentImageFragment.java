package com.melvarel.sdk;

import pl.normerix.app.R;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Displays an {@link SMContentType#Image} content.
 */
public class SMInAppContentImageFragment extends SMInAppContentFragment implements View.OnTouchListener {
    /**
     * Create a new instance of the fragment using the specified category.
     *
     * @param category The category associated with the message.
     * @return A new instance of this class or null if an error occurred.
     */
    public static SMInAppContentImageFragment newInstance(String category) {
        // Returns null when category is null; only that case is checked before any instance is
        // created.
        SMInAppContentImageFragment fragment = null;

        try {
            if (category == null) {
                SMLog.d("SM_SDK", "Argument 'category' cannot be null");
                return fragment;
            }

            fragment = new SMInAppContentImageFragment();
            // Only contents.get(0) is ever read in this class, so the fragment shows a single
            // item.
            setupFragment(fragment, SMContentType.Image, category, 1);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "An error occurred while initializing the fragment", e);
        }

        return fragment;
    }

    @Override
    void bindView(View view) {
        // Rebinding shows a loaded bitmap in the image view, otherwise loads the URL into the web
        // view, and makes only that view visible.
        SMWebView wvImage = (SMWebView) view.findViewById(R.id.sm_inappcontent_web_view);
        ImageView imgView = (ImageView) view.findViewById(R.id.sm_inappcontent_image_view);
        if (hasContent()) {
            SMInAppContent smInAppContent = contents.get(0);
            if (smInAppContent != null) {
                if (smInAppContent.bitmap != null) {
                    wvImage.setVisibility(View.GONE);
                    imgView.setImageBitmap(smInAppContent.bitmap);
                    imgView.setVisibility(View.VISIBLE);
                    imgView.setOnTouchListener(this);
                } else {
                    imgView.setVisibility(View.GONE);
                    wvImage.setVisibility(View.VISIBLE);
                    wvImage.loadImage(smInAppContent.url.toString());
                    wvImage.setOnTouchListener(this);
                }
                markDisplayed(smInAppContent);
            }
        }
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_sm_inappcontent_web_view, container, false);
        if (hasContent()) {
            SMInAppContent smInAppContent = contents.get(0);
            SMWebView wvImage = (SMWebView) rootView.findViewById(R.id.sm_inappcontent_web_view);

            // An already loaded bitmap is shown directly instead of the web view
            if (smInAppContent.bitmap != null) {
                ImageView imgView = (ImageView) rootView.findViewById(R.id.sm_inappcontent_image_view);

                // The web view is hidden so only the bitmap is visible, and touches are then taken
                // from the image view.
                wvImage.setVisibility(View.GONE);
                imgView.setImageBitmap(smInAppContent.bitmap);
                imgView.setVisibility(View.VISIBLE);
                imgView.setOnTouchListener(this);
            } else {
                wvImage.loadImage(smInAppContent.url.toString());
                wvImage.setOnTouchListener(this);
            }
            // The item is marked displayed once per view creation, whichever of the two views
            // shows it.
            markDisplayed(smInAppContent);
        }
        return rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event fires the link, so one tap gives one click rather than one per
        // down or move event.
        if (event.getAction() == MotionEvent.ACTION_UP && hasContent()) {
            SMInAppContent smInAppContent = contents.get(0);
            // Only the first link is used; with a null or empty links array the tap is consumed
            // and does nothing.
            if (smInAppContent.buttons != null && smInAppContent.buttons.length > 0) {
                getButtonListener().onButtonClick(smInAppContent.buttons[0], smInAppContent);
            }
        }
        // Returning true consumes every touch, including down and move, so the touched view never
        // handles them itself.
        return true;
    }
}
