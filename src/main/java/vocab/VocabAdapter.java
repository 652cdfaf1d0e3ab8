package vocab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.devstudios.learnarabicfrombangla.R;

import java.util.ArrayList;

/**
 * Shows each {@link PhraseItem} as a row of its picture, Bangla word, romanised Arabic and Arabic
 * script on the screen's colour.
 */
public class VocabAdapter extends ArrayAdapter<PhraseItem> {

    /** The row background, a colour value such as Color.parseColor gives. */
    private final int color;

    public VocabAdapter(Context context, ArrayList<PhraseItem> phrases, int color) {
        super(context, 0, phrases);
        this.color = color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        PhraseItem phrase = getItem(position);

        ImageView image = row.findViewById(R.id.image);
        if (phrase.hasImage()) {
            image.setImageResource(phrase.getImageResourceId());
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(R.id.bangla_text_view)).setText(phrase.getBangla());
        ((TextView) row.findViewById(R.id.romanised_text_view)).setText(phrase.getRomanisedArabic());
        ((TextView) row.findViewById(R.id.arabic_text_view)).setText(phrase.getArabic());

        row.setBackgroundColor(color);
        return row;
    }
}
