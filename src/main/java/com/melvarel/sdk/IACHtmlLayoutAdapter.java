/*
 * Adapts a list of in-app contents to a RecyclerView of HTML cards, each with a title, an
 * HTML-parsed body and up to two link buttons. One ButtonFactory is shared by all rows: it handles
 * button clicks and measures labels to pick the button layout. Every bind reports the item to the
 * fragment as displayed.
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class IACHtmlLayoutAdapter extends RecyclerView.Adapter<IACHtmlLayoutAdapter.IACHtmlViewHolder> {
    SMInAppContentFragment fragment;
    ArrayList<SMInAppContent> contents;
    Activity activity;
    private ButtonFactory buttonFactory;

    public IACHtmlLayoutAdapter(Activity activity, SMInAppContentFragment fragment, ArrayList<SMInAppContent> contents) {
        this.activity = activity;
        this.fragment = fragment;
        this.contents = contents;
    }

    /**
     * Created on first use and then shared by every row's click listeners.
     */
    ButtonFactory getButtonFactory() {
        if (buttonFactory == null) {
            buttonFactory = new ButtonFactory(activity);
        }

        return buttonFactory;
    }

    /**
     * Holds the view lookups for one card, plus the parent's width when the card was created,
     * which is used to measure buttons.
     */
    static class IACHtmlViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, bodyView;
        LinearLayout buttonContainer;
        Button firstButton, secondButton;
        int width;

        public IACHtmlViewHolder(View itemView, int width) {
            super(itemView);

            CardView cardView = (CardView) itemView;
            titleView = (TextView) itemView.findViewById(R.id.sm_iac_html_title);
            bodyView = (TextView) itemView.findViewById(R.id.sm_iac_html_body);
            this.width = width;
            buttonContainer = (LinearLayout) itemView.findViewById(R.id.sm_iac_html_button_container);
            firstButton = (Button) itemView.findViewById(R.id.sm_iac_html_first_button);
            secondButton = (Button) itemView.findViewById(R.id.sm_iac_html_second_button);
        }
    }

    IACHtmlViewHolder createViewHolder(View itemView, int width) {
        return new IACHtmlViewHolder(itemView, width);
    }

    LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * The body's toString is parsed as HTML. From N, FROM_HTML_MODE_LEGACY keeps the output the
     * same as the older single-argument call used below N.
     */
    @Override
    public void onBindViewHolder(IACHtmlViewHolder holder, int position) {
        final SMInAppContent item = contents.get(position);

        holder.titleView.setText(item.title);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            holder.bodyView.setText(Html.fromHtml(item.body.toString()));
        } else {
            holder.bodyView.setText(Html.fromHtml(item.body.toString(), Html.FROM_HTML_MODE_LEGACY));
        }

        // Both buttons are hidden first because holders are recycled; a card that showed buttons
        // for an earlier item would otherwise keep them.
        holder.firstButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.GONE);
        if (item.buttons != null) {
            final ButtonFactory itemFactory = getButtonFactory();

            // Two or more buttons set up the second one, then fall through to the first one
            switch (item.buttons.length) {
                case 0:
                    break;
                // Runs for two or more buttons; only the first two are shown and any others are
                // ignored.
                default:
                    float buttonMaxWidths[] = itemFactory.getButtonMaxWidths(R.layout.sm_iac_link, activity.getLayoutInflater(), holder.width, item.buttons, R.style.Melvarel_InAppContents_Html_CardLinkContainer, R.style.Melvarel_InAppContents_Html_CardLink);
                    // The layout comes from comparing the two measured values: for example, entry
                    // 1 = 300 and entry 0 = 250 stacks the buttons vertically, while equal values
                    // keep them side by side.
                    holder.buttonContainer.setOrientation(buttonMaxWidths[1] > buttonMaxWidths[0] ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                    holder.secondButton.setVisibility(View.VISIBLE);
                    // Each listener captures the item being bound, so a later rebind replaces it
                    // with one for the new item.
                    holder.secondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemFactory.onButtonClick(item.buttons[1], item);
                        }
                    });
                    holder.secondButton.setText(item.buttons[1].label);
                // With no break above, the two-or-more case also falls into this case, so the
                // first button is set up for every non-empty array.
                case 1:
                    holder.firstButton.setVisibility(View.VISIBLE);
                    holder.firstButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemFactory.onButtonClick(item.buttons[0], item);
                        }
                    });
                    holder.firstButton.setText(item.buttons[0].label);
            }
        }

        // This runs on every bind, including when a position is bound again after scrolling.
        fragment.markDisplayed(item);
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the card itself. The parent width is
     * read at this moment, and it is 0 if the parent has not been laid out yet.
     */
    @Override
    public IACHtmlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater(parent.getContext()).inflate(R.layout.iac_html_card_layout, parent, false);

        return createViewHolder(itemView, parent.getWidth());
    }
}
