/*
 * Turns one DVB application information table section into a Metadata of AppInfoTable entries. It
 * checks the table id, reads the section length, and skips the header and the common descriptors.
 * It then walks each application entry, scanning its descriptors for an HTTP transport protocol
 * URL and an application name. An entry is kept only when both were found, and its URL and name
 * are joined into one string.
 */
package metadata.dvb;

import com.bumptech.glide.e_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.common.base.l_2;

import history.TalkHistoryQuery;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import util.BitReader;

/** Decoder for DVBSI App Information Table. */
public final class AppInfoDecoder extends e_2 {

  @Override
  public final Metadata E(TalkHistoryQuery inputBuffer, ByteBuffer buffer) {
    // Only sections that start with 0x74 are decoded. The reader below is built on the whole
    // backing array, which is why its first skip covers table_id again.
    if (buffer.get() != (byte) 0x74) {
      // table_id
      return null;
    }

    BitReader sectionData = new BitReader(buffer.array(), buffer.limit());
    // Skip table_id(8) + section_syntax_indicator(1) + zero(1) + reserved(2),
    sectionData.skipBits(12);
    int length = sectionData.readBits(12);
    // section_length counts the bytes after this field, including the 4-byte CRC, so subtracting 4
    // stops the entry loop before the CRC. For example, position 3 and length 40 give endOfSection
    // 39.
    int endOfSection = sectionData.getBytePosition() + length - 4;

    // Skip table_id_extension(16) + reserved(2) + version_number(5) + current_next_indicator(1) +
    // section_number(8)
    // + last_section_number(8) + reserved(4).
    sectionData.skipBits(44);
    int commonDescriptorsLength = sectionData.readBits(12);
    sectionData.skipBytes(commonDescriptorsLength);
    // Skip reserved(4) + application_loop_length(12)
    sectionData.skipBits(16);

    List<AppInfoTable> list = new ArrayList<>();
    while (sectionData.getBytePosition() < endOfSection) {
      // Skips the 48-bit application identifier that comes before the control code.
      sectionData.skipBits(48);
      int controlCode = sectionData.readBits(8);
      // Skips 4 reserved bits before the 12-bit length of this application's descriptor loop.
      sectionData.skipBits(4);
      int descriptorsLength = sectionData.readBits(12);
      int posOfDescriptoEnd = sectionData.getBytePosition() + descriptorsLength;
      String baseUrl = null;
      String appName = null;
      while (sectionData.getBytePosition() < posOfDescriptoEnd) {
        int descriptorTag = sectionData.readBits(8);
        int descriptorLength = sectionData.readBits(8);
        // Records where this descriptor ends, so the reader can jump there whatever the branch
        // below consumed, including for tags it ignores.
        int posOfPotentialTransportProtocolDescriptorEnd = sectionData.getBytePosition() + descriptorLength;
        if (descriptorTag == 2) { // transport_protocol_descriptor
          int protocolId = sectionData.readBits(16);
          sectionData.skipBits(8); // transport_protocol_label
          if (protocolId == 3) { // protocol_id for http
            // A descriptor may list several URLs; each one overwrites baseUrl, so the last one
            // wins.
            while (sectionData.getBytePosition() < posOfPotentialTransportProtocolDescriptorEnd) {
              int urlLength = sectionData.readBits(8);
              byte[] urlBytes = new byte[urlLength];
              sectionData.readBytes(urlBytes, urlLength);
              baseUrl = new String(urlBytes, l_2.a);
              int urlExtensionCount = sectionData.readBits(8); // URL_extension_count
              for (int i = 0; i < urlExtensionCount; ++i) {
                int urlExtensionLength = sectionData.readBits(8); // URL_extension_length
                sectionData.skipBytes(urlExtensionLength);
              }
            }
          }
        } else if (descriptorTag == 21) { // application_name_descriptor
          byte[] nameBytes = new byte[descriptorLength];
          sectionData.readBytes(nameBytes, descriptorLength);
          appName = new String(nameBytes, l_2.a);
        }
        // Positions are set in bits, so the byte offsets are multiplied by 8.
        sectionData.setPosition(posOfPotentialTransportProtocolDescriptorEnd * 8);
      }
      sectionData.setPosition(posOfDescriptoEnd * 8);
      // An entry that lacks either the URL or the name is dropped.
      if (baseUrl != null && appName != null) {
        list.add(new AppInfoTable(controlCode, baseUrl.concat(appName)));
      }
    }

    // Returns null rather than an empty Metadata when no entry had both.
    return list.isEmpty() ? null : new Metadata(list);
  }
}
