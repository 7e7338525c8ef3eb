/*
 * Base fragment for In-App contents. setupFragment stores the content type, category and maximum
 * count as arguments; onCreateView loads the matching contents from SMManager before the subclass
 * builds its view; onViewCreated observes incoming contents so each change reloads the list and
 * lets the subclass rebind the same view. Subclasses supply createView and bindView and use
 * markDisplayed and getButtonListener.
 */
package com.melvarel.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A fragment showing the cached In-App contents of one category and type; it shows new contents
 * as soon as the SDK received them.
 */
public abstract class SMInAppContentFragment extends Fragment {

    /**
     * Starts empty so hasContent is false before the first load; loadContents replaces the whole
     * list each time.
     */
    ArrayList<SMInAppContent> contents = new ArrayList<>();

    static void setupFragment(SMInAppContentFragment fragment, SMContentType type, String category, int max) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putString("category", category);
        args.putInt("max", max);
        fragment.setArguments(args);
    }

    abstract View createView(LayoutInflater inflater, ViewGroup container);

    abstract void bindView(View view);

    void loadContents() {
        Bundle args = requireArguments();
        contents = SMManager.getInstance().getInAppContents(args.getString("category"), (SMContentType) args.getSerializable("type"), args.getInt("max"));
    }

    boolean hasContent() {
        return contents != null && !contents.isEmpty();
    }

    void markDisplayed(SMInAppContent content) {
        SMManager.getInstance().setInAppContentAsSeen(content);
    }

    ButtonFactory getButtonListener() {
        return new ButtonFactory(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadContents();
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to the view's lifecycle, so it stops with the view; the received
        // map is not read, and any change triggers a full reload.
        SMManager.getInstance().getObserverManager().observeInAppContents(getViewLifecycleOwner(), new Observer<HashMap<String, Integer>>() {
            @Override
            public void onChanged(HashMap<String, Integer> received) {
                loadContents();
                bindView(view);
            }
        }, true);
    }
}
