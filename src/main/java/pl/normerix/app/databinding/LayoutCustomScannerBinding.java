/*
 * Binds an already-inflated scanner view to its BarcodeView surface and ViewfinderView overlay
 * from the barcodescanner library. There is no inflate, so the caller supplies the view and root
 * holds it as a plain View.
 */
package pl.normerix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;

public final class LayoutCustomScannerBinding implements ViewBinding {
    public final BarcodeView barcodeView;
    private final View root;
    public final ViewfinderView viewfinderView;

    private LayoutCustomScannerBinding(View view, BarcodeView barcodeView, ViewfinderView viewfinderView) {
        this.root = view;
        this.barcodeView = barcodeView;
        this.viewfinderView = viewfinderView;
    }

    @NonNull
    public static LayoutCustomScannerBinding bind(@NonNull View view) {
        // The barcode surface is checked first, so a view missing both ids reports
        // zxing_barcode_surface.
        int missingId = R.id.zxing_barcode_surface;
        BarcodeView barcodeView = (BarcodeView) ViewBindings.findChildViewById(view, R.id.zxing_barcode_surface);
        if (barcodeView != null) {
            missingId = R.id.zxing_viewfinder_view;
            ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(view, R.id.zxing_viewfinder_view);
            if (viewfinderView != null) {
                // The view is stored without a cast, so any View type can act as root as long as
                // its descendants carry both ids.
                return new LayoutCustomScannerBinding(view, barcodeView, viewfinderView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
