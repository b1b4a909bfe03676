/*
 * Holds eight string constants, each computed once by StringDecoder.decode when the interface is
 * first initialized. As method results they are not inlined into readers, so a change reaches
 * callers without recompiling them.
 */
package unnamed;

public interface FieldNames {

  String fieldName01 = StringDecoder.decode(new byte[]{}, new byte[]{});

  String fieldName02 = StringDecoder.decode(new byte[]{}, new byte[]{});

  String fieldName03 = StringDecoder.decode(new byte[]{}, new byte[]{});

  String fieldName04 = StringDecoder.decode(new byte[]{}, new byte[]{});

  String fieldName05 = StringDecoder.decode(new byte[]{}, new byte[]{});

  String fieldName06 = StringDecoder.decode(new byte[]{}, new byte[]{});

  String fieldName07 = StringDecoder.decode(new byte[]{}, new byte[]{});

  String fieldName08 = StringDecoder.decode(new byte[]{}, new byte[]{});


}
