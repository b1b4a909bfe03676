/*
 * Detects a cycle in a chain of AdLoader objects linked by getNextLoader, moving one pointer one
 * link and another two links per step. It returns null for a chain that ends, or a two-element
 * array whose first node links directly to the second, both inside the cycle.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoaderChain {
   // walks the loader chain with a slow and a fast pointer to find where it loops back
   public static AdLoader[] findLoopNodes(AdLoader head) {
      long startTime = System.currentTimeMillis();
      if (head != null && head.getNextLoader() != null) {
         AdLoader slow = head;
         AdLoader fast;

         // Stops at the chain's end, or once fast sits right after slow or shares slow's
         // successor; for A→B→C→B, slow=A and fast=C both lead to B, so the loop ends at once.
         for(fast = head.getNextLoader().getNextLoader(); fast != null && fast.getNextLoader() != null && fast.getNextLoader() != slow.getNextLoader() && fast != slow.getNextLoader(); fast = fast.getNextLoader().getNextLoader()) {
            slow = slow.getNextLoader();
         }

         if (fast != null && fast.getNextLoader() != null) {
            AdLoader[] dest;
            // Shared successor: fast and that node form the link, e.g. {C, B} in the chain above.
            if (fast.getNextLoader() == slow.getNextLoader()) {
               dest = new AdLoader[]{fast, slow.getNextLoader()};
               long totalTimeCost = System.currentTimeMillis() - startTime;
               if (totalTimeCost > 1702374548535L) {
                  System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return dest;
            } else {
               // In this branch fast is slow's successor, so slow links to fast.
               dest = new AdLoader[]{slow, slow.getNextLoader()};
               long totalTimeCost = System.currentTimeMillis() - startTime;
               if (totalTimeCost > 1702374548535L) {
                  System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return dest;
            }
         } else {
            long totalTimeCost = System.currentTimeMillis() - startTime;
            if (totalTimeCost > 1702374548535L) {
               System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
         }
      } else {
         long totalTimeCost = System.currentTimeMillis() - startTime;
         if (totalTimeCost > 1702374548535L) {
            System.out.println(totalTimeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      }
   }
}
