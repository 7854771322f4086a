/*
 * Runs one camera round trip. onCreate launches the preview-capture contract once, and the
 * callback onFace gets the bitmap, encodes it when present and always finishes the activity.
 * Injection happens right after super.onCreate, before the camera is launched.
 */
package br.com.welvanix.vistoriapro.delivery.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import br.com.welvanix.vistoriapro.delivery.ApplicationContext;
import br.com.welvanix.vistoriapro.delivery.util.BitmapHelper;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

/**
 * Takes the inspector's face with the device camera and returns it as the extra "face" (JPEG).
 * Cancelled, it returns no data.
 */
public class ActivityReconhecimentoFacial extends BaseActivity {

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Registered in a field initializer so the registration happens before the activity is
     * started, which the Activity Result API requires.
     */
    private final ActivityResultLauncher<Void> camera =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onFace);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationContext.getComponent().inject(this);

        // Launches only on a fresh start. After recreation, such as a rotation, the pending result
        // is delivered to the re-registered callback, so launching again would open a second
        // camera.
        if (savedInstanceState == null)
            camera.launch(null);
    }

    private void onFace(Bitmap face) {
        if (face != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // TakePicturePreview yields a small preview bitmap, not a full-size photo, so quality
            // 100 applies to that thumbnail.
            BitmapHelper.createImage(face, bytes, 100);
            setResult(RESULT_OK, new Intent().putExtra("face", bytes.toByteArray()));
        }
        // Finishes in both cases; with a null bitmap no result is set, so the caller sees
        // RESULT_CANCELED.
        finish();
    }
}
