package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.devstudios.learnarabicfrombangla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A row shows its picture only when its entry has one.
 */
@RunWith(RobolectricTestRunner.class)
public class RowPictureTest {

    private static int pictureVisibility(String screenName) throws Exception {
        ListView list = LauncherTest.launch("com.example.android.learnhindivocabulary." + screenName)
                .get().findViewById(R.id.Listview1);
        return list.getAdapter().getView(0, null, list).findViewById(R.id.image).getVisibility();
    }

    @Test
    public void aRowWithoutAPictureHidesThePictureView() throws Exception {
        assertEquals(View.GONE, pictureVisibility("BirdsActivity"));
        assertEquals(View.VISIBLE, pictureVisibility("AnimalsActivity"));
    }
}
