/*
 * Shows one image in a zoomable PhotoView inside a fragment. The factory stores the URL in the
 * fragment's arguments, onCreate reads it back, and onCreateView loads it with Glide. A tap
 * finishes the host activity and a long press calls showSaveDialog.
 */
package com.branelor.ui.bigpicture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.branelor.R;

public class PhotoFragment extends Fragment {
    private String url;

    /**
     * The URL goes into the arguments Bundle rather than a constructor so the framework can
     * restore it when it re-creates the fragment.
     */
    public static PhotoFragment newInstance(String url) {
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        photoFragment.setArguments(args);
        return photoFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without newInstance, url stays null and Glide is given a null
        // model.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_look, container, false);
        PhotoView photoView = view.findViewById(R.id.pv);
        Glide.with(requireActivity()).load(url).into(photoView);
        photoView.setOnLongClickListener(v -> {
            showSaveDialog();
            // Returning false leaves the long press unconsumed by this listener.
            return false;
        });
        photoView.setOnClickListener(v -> {
            if (getActivity() != null)
                requireActivity().finish();
        });
        return view;
    }


    private void showSaveDialog() {

    }


}
