/*
 * Stamps ad loaders whose source name equals one fixed name with a shared group token and sequence
 * number. The token comes from the first matching loader given to bindLoader and is reused for
 * every later match. The sequence number is drawn once per instance from IdGenerator.randomCode().
 * propagate walks a chain from its head through getNext and writes the current token and number
 * onto each matching loader, so calling it before any bindLoader match writes a null token.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 用于给广告加载器加标识
 */
public class AdLoaderTagger {

    /**
     * Null until the first matching loader is bound; after that it stays fixed for the life of
     * this instance.
     */
    private String token = null;
    /**
     * Drawn once per instance, so every loader tagged by the same tagger carries the same loadSeq.
     */
    private int sessionId = IdGenerator.randomCode();

    /**
     * The tag is only logged together with sessionId; it is not kept.
     */
    public AdLoaderTagger(String tag) {
        Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sessionId);
    }

    /**
     * 绑定广告加载器
     *
     * @param adLoader 广告加载器
     */
    public void bindLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A null loader returns without touching any state.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548385L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Loaders from any other source are left unchanged and do not set the token.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoader.getSource().getSourceName())) {
            // Only the first match fixes the token, so later matching loaders get that first ad id
            // even when their own id differs.
            if (token == null) {
                token = adLoader.getAdId();
                Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sessionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            }
            adLoader.groupToken = token;
            adLoader.loadSeq = sessionId;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548385L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 传播
     *
     * @param adLoaderChain 广告加载器链
     * @param tag           标识
     */
    public void propagate(AdLoaderChain2 adLoaderChain, String tag) {
        long startTime = System.currentTimeMillis();
        Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sessionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.token);

        // A null chain yields a null head, so the loop body never runs.
        AdLoader adLoader = adLoaderChain != null ? adLoaderChain.headLoader : null;
        while (adLoader != null) {
            // A loader with no source yields null here, which fails the equals check and is
            // skipped.
            String token2 = adLoader.getSource() != null ? adLoader.getSource().getSourceName() : null;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token2)) {
                adLoader.groupToken = token;
                adLoader.loadSeq = sessionId;
            }
            adLoader = adLoader.getNext();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548385L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
