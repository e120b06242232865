package crypto.keyset;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;
import java.util.List;

import com.google.crypto.tink.proto.KeysetInfo.KeyInfo;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;

/** Builds a {@link KeysetInfo} describing the keys of a {@link Keyset}, without their key material. */
public abstract class KeysetProtoConverter {
  public static final int VERSION;

  static {
    VERSION = 0;
    Charset.forName("UTF-8");
  }

  /**
   * Returns the {@link KeysetInfo} of {@code keys}: the primary key id and, for every key, its type
   * URL, status, output prefix type and id.
   */
  public static KeysetInfo toProto(Keyset keys) {
    // The builder's copyOnWrite() must come before each static setter on its instance, or a
    // message already returned by build() could be changed.
    GeneratedMessageLite.Builder infoBuilder = KeysetInfo.newBuilder();
    int primaryKeyId = keys.getPrimaryKeyId();
    infoBuilder.copyOnWrite();
    KeysetInfo.setPrimaryKeyId((KeysetInfo) infoBuilder.instance, primaryKeyId);
    // Keys keep the order of the keyset; an empty keyset gives info with only the primary id and
    // no key entries. Key material is never copied.
    for (Keyset.Key key : (List<Keyset.Key>) keys.getKeyList()) {
      GeneratedMessageLite.Builder keyInfoBuilder = KeyInfo.newBuilder();
      String typeUrl = key.getKeyData().getTypeUrl();
      keyInfoBuilder.copyOnWrite();
      KeyInfo.setTypeUrl((KeyInfo) keyInfoBuilder.instance, typeUrl);
      KeyStatusType status = key.getStatus();
      keyInfoBuilder.copyOnWrite();
      KeyInfo.setStatus((KeyInfo) keyInfoBuilder.instance, status);
      OutputPrefixType outputPrefixType = key.getOutputPrefixType();
      keyInfoBuilder.copyOnWrite();
      KeyInfo.setOutputPrefixType((KeyInfo) keyInfoBuilder.instance, outputPrefixType);
      int keyId = key.getKeyId();
      keyInfoBuilder.copyOnWrite();
      KeyInfo.setKeyId((KeyInfo) keyInfoBuilder.instance, keyId);
      KeyInfo keyInfo = (KeyInfo) keyInfoBuilder.build();
      infoBuilder.copyOnWrite();
      KeysetInfo.addKeyInfo((KeysetInfo) infoBuilder.instance, keyInfo);
    }
    // The primary id is copied as is, even if no listed key has that id.
    return (KeysetInfo) infoBuilder.build();
  }

}
