package com.soltarix.android.globalmenu.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows one image, taken from either a URL string or a resource id, in a full-size ZoomImageView.
 * A factory stores the source in the argument bundle, and onCreate copies it into fields.
 * onCreateView builds the layout, and onActivityCreated, which runs after it, decodes the bitmap
 * and sets it as a ScaledDrawable. onDestroyView clears the drawable again.
 */
public final class ImageFragment extends Fragment {
    private int imageResId;
    private String imageUrl;
    private ImageView imageView;

    /**
     * Stores only the int key, so onCreate later finds no URL and falls back to the resource id.
     */
    public static Fragment newInstanceFromResource(Integer resourceId) {
        ImageFragment fragment = new ImageFragment();

        Bundle args = new Bundle();
        args.putInt("extra_int_image_data", resourceId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores only the string key. A non-null URL then takes precedence over the resource id.
     */
    public static ImageFragment newInstanceFromUrl(String url) {
        ImageFragment fragment = new ImageFragment();

        Bundle args = new Bundle();
        args.putString("extra_string_image_data", url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and the image view both fill the parent, and FIT_CENTER keeps the whole image
        // visible.
        RelativeLayout layout = new RelativeLayout(inflater.getContext());

        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        this.imageView = new ZoomImageView(inflater.getContext());

        this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        layout.addView(this.imageView);

        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return layout;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A missing key reads as null for the URL and 0 for the resource id.
        this.imageUrl = getArguments() != null ? getArguments().getString("extra_string_image_data") : null;
        this.imageResId = getArguments() != null ? getArguments().getInt("extra_int_image_data") : 0;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        Bitmap image;

        // The URL branch wins whenever a URL was given; otherwise the stored resource id is
        // decoded.
        if (this.imageUrl != null) {
            image = android.support.v4.a.a.decodeBitmap(this.imageUrl);
        } else {
            image = BitmapFactory.decodeResource(getResources(), this.imageResId);
        }

        // A null bitmap from either branch leaves the view with no drawable.
        if (image != null) {
            this.imageView.setImageDrawable(new ScaledDrawable(getResources(), image));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view that was never created; clearing the drawable drops the
        // view's reference to the bitmap.
        if (this.imageView != null) {
            this.imageView.setImageDrawable(null);
        }
    }
}
