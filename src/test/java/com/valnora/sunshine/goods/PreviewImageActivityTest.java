/*
 * Launches the image preview screen with three images served by the stub backend and a starting
 * page, then checks that the pager holds one page per image and opens on that page.
 */
package com.valnora.sunshine.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.valnora.sunshine.R;
import com.valnora.sunshine.TestBackend;
import com.valnora.sunshine.actview.PreviewImageActivity;
import com.valnora.sunshine.bean.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    @Test
    public void showsTheImagesFromTheGivenPage() throws Exception {
        BackendServer server = TestBackend.start();
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Image image = new Image();
            image.setPath(server.img("goods1_" + i + ".png"));
            images.add(image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class);
        intent.putParcelableArrayListExtra("preview_images", images);
        // The pager's current item is expected to equal this extra directly, so page 2 selects the
        // third of the three images.
        intent.putExtra("page", 2);
        // setup() takes the activity through create, start and resume, so the pager and its
        // adapter are in place before the assertions.
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }
}
