/*
 * Decodes one event-message sample into a Metadata holding a single EventMessage. Fields are read
 * in stream order: two null-terminated strings, then two longs, then every remaining byte up to
 * the buffer limit as the message payload.
 */
package metadata;

import com.bumptech.glide.e_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import decoder.MetadataInputBuffer;

import java.nio.ByteBuffer;
import java.util.Arrays;

import parser.ParsableByteArray;

public final class EventMessageDecoder extends e_2 {
    @Override
    public final Metadata E(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        ParsableByteArray byteArray = new ParsableByteArray(buffer.array(), buffer.limit());
        String schemeIdUri = byteArray.readNullTerminatedString();
        // getClass throws NullPointerException if the read returned null, so a truncated header
        // fails here.
        schemeIdUri.getClass();
        String value = byteArray.readNullTerminatedString();
        value.getClass();
        // Java evaluates arguments left to right, so the two readLong calls consume the longs in
        // stream order. The payload copy starts where they leave off.
        return new Metadata(new EventMessage(schemeIdUri, value, byteArray.readLong(), byteArray.readLong(), Arrays.copyOfRange(byteArray.data, byteArray.position, byteArray.limit)));
    }
}
