/*
 * Demo screen for the billing API. It starts BillingPlus with debug logging on. One button places
 * an order with the typed price and paycode, and the other sends a custom statistics event with
 * the typed id and parameters.
 */
package com.billing.sdkplusdemo.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zennovan.yingcal.R;
import com.billing.sdkplusdemo.plus.BillingPlus;

public final class MainActivity extends Activity implements View.OnClickListener{

	private EditText editPrice;
	private EditText editPaycode;
	private EditText editEventId;
	private EditText editEventParams;
	
	private Button buttonOrder;
	private Button buttonEvents;
	
    /* Billing system Api initialization */
    private void initBilling()
    {
		// true turns on SdkLog debug output; calling this first starts channel and statistics
		// setup before the layout is built.
		BillingPlus.getInstance().init(this,true);  			
    }
    
    private void bindViews()
    {
		// Must run after setContentView in onCreate, because findViewById searches the layout set
		// there.
		buttonOrder = (Button) findViewById(R.id.buttonOrder);
		buttonEvents = (Button) findViewById(R.id.buttonEvents);
		
		buttonOrder.setOnClickListener(this);
		buttonEvents.setOnClickListener(this);
		
		editPrice = (EditText)findViewById(R.id.edit);
		editPaycode = (EditText)findViewById(R.id.edit_number);
		editEventId = (EditText)findViewById(R.id.edit_id);
		editEventParams = (EditText)findViewById(R.id.edit_event);		
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initBilling();
        
        setContentView(R.layout.activity_main);
        
        bindViews();
    }

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.buttonOrder:	
		{
			// The price goes in as typed, and doPay divides it by 100, so "600" becomes "6.0".
			String price = editPrice.getText().toString();
			String code = editPaycode.getText().toString();
			
			// Each click passes a new callback, which replaces the static BillingPlus.payCallback
			// used by every later result.
			BillingPlus.getInstance().doPay(this, code, price, new PayResultCallback(this));
		}
		break;
		
		case R.id.buttonEvents:
		{
			String eventId = editEventId.getText().toString();
			String eventParam = editEventParams.getText().toString();
			
			// Sends the text exactly as typed; empty fields are sent as empty strings.
			BillingPlus.getInstance().staticsExtrasEvents(this, eventId, eventParam);
		}
		break;
		default:break;
		}
	}
    
}
