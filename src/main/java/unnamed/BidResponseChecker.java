/*
 * Wraps an AdConfig4 and reports whether its adReqFreqConfigDto exists with status equal to 1. A
 * null response or a null config yields false instead of throwing.
 */
package unnamed;

public class BidResponseChecker {
    private final AdConfig4 response;

    public BidResponseChecker(AdConfig4 response) {
        this.response = response;
    }

    public boolean hasValidOs() {
        return (this.getResponse() != null) && (this.getResponse().adReqFreqConfigDto != null)
                && (this.getResponse().adReqFreqConfigDto.status == 1);
    }

    public AdConfig4 getResponse() {
        return response;
    }
}
