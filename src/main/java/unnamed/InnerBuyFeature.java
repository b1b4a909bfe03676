/*
 * Combines AdModule with FunctionInnerBuy and adds one string constant, buyLabel.
 */
package unnamed;

import com.yao.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyFeature extends AdModule, FunctionInnerBuy {
    String buyLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
}
