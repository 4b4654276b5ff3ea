/*
 * Runs the photo picker from a headless fragment added to the activity, so the result arrives
 * through the fragment's own launchers. open() hands type and maxCount to the fragment, and
 * onStart launches the single or multiple picker once. onPicked copies the returned URIs into a
 * cache folder, posts their paths and removes the fragment. The launched flag and the saved state
 * keep a recreated fragment from opening the picker a second time.
 */
package imagepicker;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.ImageSelectEvent;
import media.MediaFileUtils;

/**
 * Opens the system photo picker for up to maxCount pictures. The picks are copied into the app
 * cache and posted as a sticky {@link ImageSelectEvent} carrying their file paths and the given
 * type; nothing is posted when the user picks none.
 */
public class ImageSelectorHelper {

    /**
     * @param type     request type echoed in the event, so each screen takes only its own picks
     * @param camera   unused: the system picker offers no camera entry
     * @param maxCount at most this many pictures (at least 1)
     */
    public static void open(Activity activity, int type, boolean camera, int maxCount) {
        // Only a FragmentActivity can host the fragment. Other activities, or ones already
        // finishing, get no picker and no event.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        PickFragment fragment = new PickFragment();
        fragment.type = type;
        // A count of 0 or less becomes 1, which also keeps maxCount away from 0, the value onStart
        // reads as a lost request.
        fragment.maxCount = Math.max(1, maxCount);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "image_selector").commitAllowingStateLoss();
    }

    public static void openSelector(Activity activity, int type, boolean camera, int maxCount) {
        open(activity, type, camera, maxCount);
    }

    public static class PickFragment extends Fragment {
        /**
         * Set directly by open() rather than through arguments, so only the saved state below
         * carries them across recreation.
         */
        int type;
        int maxCount;
        private boolean launched;
        private ActivityResultLauncher<PickVisualMediaRequest> single;
        private ActivityResultLauncher<PickVisualMediaRequest> multiple;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restores the request after recreation. Without saved state, the fields keep their
            // defaults of 0 and false.
            if (savedInstanceState != null) {
                type = savedInstanceState.getInt("type", type);
                maxCount = savedInstanceState.getInt("maxCount", maxCount);
                launched = savedInstanceState.getBoolean("launched", launched);
            }
            // Both launchers are registered in onCreate because activity-result registration has
            // to happen before the fragment is started.
            single = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                List<Uri> uris = new ArrayList<>();
                // A cancelled single pick yields a null URI and so an empty list, which onPicked
                // turns into no event.
                if (uri != null) uris.add(uri);
                onPicked(uris);
            });
            // The limit passed here is never below 2. With maxCount 1 the single launcher is used
            // instead, so this one only runs for counts of 2 or more.
            multiple = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(Math.max(2, maxCount)), this::onPicked);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("type", type);
            outState.putInt("maxCount", maxCount);
            outState.putBoolean("launched", launched);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (maxCount == 0) {
                // Re-created without its saved state: the request is gone.
                finish();
            } else if (!launched) {
                // Set before launching so that a later onStart, such as on return from the picker,
                // does not open it again.
                launched = true;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                (maxCount == 1 ? single : multiple).launch(request);
            }
        }

        private void onPicked(List<Uri> uris) {
            ArrayList<String> paths = new ArrayList<>();
            File dir = new File(requireContext().getCacheDir(), "picked");
            for (Uri uri : uris) {
                // URIs past maxCount are skipped.
                if (paths.size() >= maxCount) break;
                try {
                    // A URI that fails to copy is logged and skipped, so the event may carry fewer
                    // paths than were picked.
                    paths.add(MediaFileUtils.toFile(uri, dir).getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!paths.isEmpty()) {
                // Posted as sticky, so a screen that registers only after this post still receives
                // the paths.
                EventBus.getDefault().postSticky(new ImageSelectEvent(paths, paths.size(), type));
            }
            finish();
        }

        private void finish() {
            // Also runs after a cancelled pick, so the fragment does not stay attached.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
