/*
 * time is in epoch milliseconds, as WithdrawRecordBinder formats it.
 */
package shared.app.core.data.user.model;

/** A withdraw the user asked for: the amount in yuan, when, and its state. */
public class WithdrawRecord {
    public String amount;
    public long time;
    public String status;
}
