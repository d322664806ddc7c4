/*
 * Receiver for each decoded Metadata batch the renderer delivers.
 */
package app.metadata;

import androidx.media3.common.Metadata;

// metadata : MetadataOutput
public interface MetadataOutput {

    void onMetadata(Metadata metadata);
}
