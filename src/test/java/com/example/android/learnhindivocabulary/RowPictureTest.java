/*
 * Checks how VocabAdapter shows a row's picture on real screens started through
 * LauncherTest.launch: the picture view is hidden for an entry without an image and shows the
 * entry's drawable otherwise.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
        // Passing null as convertView makes the adapter inflate a fresh row, so the first row's
        // picture visibility comes from its own entry alone.
        return list.getAdapter().getView(0, null, list).findViewById(R.id.image).getVisibility();
    }

    @Test
    public void aRowWithoutAPictureHidesThePictureView() throws Exception {
        assertEquals(View.GONE, pictureVisibility("BirdsActivity"));
        assertEquals(View.VISIBLE, pictureVisibility("AnimalsActivity"));
    }

    @Test
    public void theTigerRowShowsTheTigerPicture() throws Exception {
        ListView list = LauncherTest.launch("com.example.android.learnhindivocabulary.AnimalsActivity")
                .get().findViewById(R.id.Listview1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.bangla_text_view)).getText().toString().equals("বাঘ")) {
                ImageView image = row.findViewById(R.id.image);
                // The shadow records the resource id the drawable was made from, which is the id
                // that setImageResource received.
                assertEquals(R.drawable.tiger, shadowOf(image.getDrawable()).getCreatedFromResId());
                return;
            }
        }
        // Reached only when no row carries the expected Bangla word.
        throw new AssertionError("no tiger row");
    }
}
