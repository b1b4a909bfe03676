/*
 * Holds fifty-eight shared string constants, key01 through key58, each produced by passing a pair
 * of byte arrays to StringDecoder.decode. Interface fields are implicitly public, static and
 * final, so every key is decoded once, when the interface is first initialized, and all callers
 * then share the same values.
 */
package unnamed;

/**
 * Code that reads any of these keys triggers decoding of all fifty-eight. If StringDecoder.decode
 * throws for one pair, Java reports it as an ExceptionInInitializerError at that first access, and
 * later accesses fail with NoClassDefFoundError.
 */
public interface ConfigKeys {

    /**
     * Each declaration spans two lines, one per byte array argument. A new key follows the same
     * pattern and is decoded together with the rest.
     */
    String key01 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key02 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key03 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key04 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key05 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key06 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key07 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key08 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key09 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key10 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key11 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key12 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key13 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key14 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key15 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key16 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key17 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key18 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key19 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key20 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key21 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key22 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key23 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key24 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key25 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key26 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key27 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key28 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key29 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key30 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key31 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key32 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key33 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key34 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key35 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key36 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key37 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key38 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key39 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key40 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key41 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key42 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key43 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key44 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key45 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key46 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key47 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key48 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key49 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key50 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key51 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key52 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key53 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key54 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key55 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key56 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key57 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String key58 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
