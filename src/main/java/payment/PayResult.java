package payment;

/** The outcome of a finished payment as the analytics channels report it: the order and its amount. */
public class PayResult {
    private String orderId;
    /**
     * The amount is a String and is passed on exactly as given, without parsing.
     */
    private String amount;

    public PayResult(String orderId, String amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }
}
