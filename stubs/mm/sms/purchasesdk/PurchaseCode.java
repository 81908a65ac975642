// Stand-in for the outside SMS billing SDK (not to be had here): only the result codes this project reads.
package mm.sms.purchasesdk;

public final class PurchaseCode
{
	public static final int ORDER_OK = 101;
	public static final int ORDER_OK_TIMEOUT = 102;
}
