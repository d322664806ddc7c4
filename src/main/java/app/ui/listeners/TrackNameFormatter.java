/*
 * Builds a readable label for an a_2 format from string resources. getTrackName works out a track
 * type, from the MIME type or else by inference. It then builds the label from pieces made by the
 * helper methods: role flags, resolution or channel layout, bitrate and language. joinNonEmpty
 * links the non-empty pieces with the exo_item_list string. When every piece is empty, an
 * unknown-track string is used instead, with the language code when one is set.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.common.a_2;

import com.vanniktech.rssreader.R;

import java.util.Locale;
import java.util.Objects;

import s1.MimeTypes;
import app.core2.Util;

/**
 * Formatter for track names.
 */
public final class TrackNameFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        this.resources = Objects.requireNonNull(resources);
    }

    @Override
    public final String getTrackName(a_2 format) {
        // When getTrackType gives -1, the block below infers a type from the codecs and the
        // format's properties.
        int trackType = MimeTypes.getTrackType(format.n);
        int channelCount = format.B;
        int height = format.u;
        int width = format.t;
        if (trackType == -1) {
            // Infer the track type from the codecs, then from the video and audio properties.
            String codecs = format.j;
            String videoMimeType = null;
            if (codecs != null) {
                String[] codecList =
                        TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
                for (String codec : codecList) {
                    String mimeType = MimeTypes.getMediaMimeType(codec);
                    if (mimeType != null && MimeTypes.isVideo(mimeType)) {
                        videoMimeType = mimeType;
                        break;
                    }
                }
            }
            // The type is chosen in this order: a video codec gives 2, an audio codec gives 1, any
            // known width or height gives 2, and a known channel count or C gives 1. If none of
            // these applies, the type stays -1.
            if (videoMimeType != null) {
                trackType = 2;
            } else {
                String audioMimeType = null;
                if (codecs != null) {
                    String[] codecList =
                            TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
                    for (String codec : codecList) {
                        String mimeType = MimeTypes.getMediaMimeType(codec);
                        if (mimeType != null && MimeTypes.isAudio(mimeType)) {
                            audioMimeType = mimeType;
                            break;
                        }
                    }
                }
                if (audioMimeType != null) {
                    trackType = 1;
                } else if (width != -1 || height != -1) {
                    trackType = 2;
                } else if (channelCount != -1 || format.C != -1) {
                    trackType = 1;
                }
            }
        }
        final String trackName;
        if (trackType == 2) {
            trackName =
                    joinNonEmpty(
                            getRoleFlagsLabel(format),
                            width != -1 && height != -1
                                    ? resources.getString(R.string.exo_track_resolution, width, height)
                                    : "",
                            getBitrateLabel(format));
        } else if (trackType == 1) {
            // Channel counts map to mono for 1, stereo for 2, 5.1 for 6 or 7, 7.1 for 8, and plain
            // surround for others such as 3. Counts below 1 add nothing.
            trackName =
                    joinNonEmpty(
                            getLanguageLabel(format),
                            channelCount == -1 || channelCount < 1
                                    ? ""
                                    : switch (channelCount) {
                                        case 1 -> resources.getString(R.string.exo_track_mono);
                                        case 2 -> resources.getString(R.string.exo_track_stereo);
                                        case 6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1);
                                        case 8 -> resources.getString(R.string.exo_track_surround_7_point_1);
                                        default -> resources.getString(R.string.exo_track_surround);
                                    },
                            getBitrateLabel(format));
        } else {
            // Any other type, including an unresolved -1, shows only the language label.
            trackName = getLanguageLabel(format);
        }
        if (trackName.length() != 0) {
            return trackName;
        }
        // A null or blank language gives the generic unknown string. Otherwise the language code
        // fills the unknown-name string.
        String language = format.d;
        return language != null && !language.trim().isEmpty()
                ? resources.getString(R.string.exo_track_unknown_name, language)
                : resources.getString(R.string.exo_track_unknown);
    }

    public final String getLanguageLabel(a_2 format) {
        String language = format.d;
        String languageLabel;
        // The code "und" is treated the same as no language.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale languageLocale =
                    Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale =
                    Util.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            languageLabel = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // The end of the first code point is found so that a surrogate pair is
                    // upper-cased whole; for example, "english" becomes "English" under the
                    // display locale.
                    int firstChar = languageLabel.offsetByCodePoints(0, 1);
                    languageLabel =
                            languageLabel.substring(0, firstChar).toUpperCase(displayLocale)
                                    + languageLabel.substring(firstChar);
                } catch (IndexOutOfBoundsException e) {
                    // Keep the label without capitalization.
                }
            } else {
                languageLabel = "";
            }
        } else {
            languageLabel = "";
        }

        // Prepend role flag information.
        languageLabel = joinNonEmpty(languageLabel, getRoleFlagsLabel(format));

        // Fall back to the label if the above steps yielded an empty string.
        if (TextUtils.isEmpty(languageLabel) && !TextUtils.isEmpty(format.b)) {
            // b is used only when the language and the role flags both gave nothing.
            languageLabel = format.b;
        }

        return languageLabel;
    }

    public final String getRoleFlagsLabel(a_2 format) {
        int roleFlags = format.f;

        // Each set bit adds its label in a fixed order: 2 alternate, 4 supplementary, 8
        // commentary, and either bit of 0x440 closed captions. Flags 2|8 give alternate and
        // commentary joined.
        String roleFlagLabel =
                ((roleFlags & 2) != 0)
                        ? resources.getString(R.string.exo_track_role_alternate)
                        : "";
        if ((roleFlags & 4) != 0) {
            roleFlagLabel =
                    joinNonEmpty(roleFlagLabel, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            roleFlagLabel =
                    joinNonEmpty(roleFlagLabel, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((roleFlags & 0x440) != 0) {
            roleFlagLabel =
                    joinNonEmpty(roleFlagLabel, resources.getString(R.string.exo_track_role_closed_captions));
        }

        return roleFlagLabel;
    }

    public final String getBitrateLabel(a_2 format) {
        int bitrate = format.i;

        // A bitrate of -1 adds nothing. Otherwise i is shown in millions, so 2500000 becomes 2.5.
        return bitrate == -1
                ? ""
                : resources.getString(R.string.exo_track_bitrate, bitrate / 1_000_000f);
    }

    public final String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items) {
            // Empty items are skipped, so no stray separators appear. For "A", "", "B" the result
            // is exo_item_list filled with A and B. A null item throws.
            if (item.length() > 0) {
                result =
                        TextUtils.isEmpty(result)
                                ? item
                                : resources.getString(R.string.exo_item_list, result, item);
            }
        }
        return result;
    }
}
