package vocab;

/**
 * One row of a word list: an optional picture, the Bangla word, its romanised Arabic, the Arabic
 * script and the raw audio clip that a tap plays.
 */
public class PhraseItem {

    /** Marks a row that has no picture. */
    private static final int NO_IMAGE = -1;

    private final int imageResourceId;
    private final String bangla;
    private final String romanisedArabic;
    private final String arabic;
    private final int audioResourceId;

    public PhraseItem(int imageResId, String bangla, String romanisedArabic, String arabic, int audioResId) {
        this.imageResourceId = imageResId;
        this.bangla = bangla;
        this.romanisedArabic = romanisedArabic;
        this.arabic = arabic;
        this.audioResourceId = audioResId;
    }

    /**
     * Creates a row without a picture.
     */
    public PhraseItem(String bangla, String romanisedArabic, String arabic, int audioResId) {
        this(NO_IMAGE, bangla, romanisedArabic, arabic, audioResId);
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public boolean hasImage() {
        return imageResourceId != NO_IMAGE;
    }

    public String getBangla() {
        return bangla;
    }

    public String getRomanisedArabic() {
        return romanisedArabic;
    }

    public String getArabic() {
        return arabic;
    }

    public int getAudioResourceId() {
        return audioResourceId;
    }
}
