/*
 * Shows the services consumption detail: one subtotal row with the bill total, then one detail row
 * per service entry. The endpoint depends on the invoice flag. The detail analytics event carries
 * the total together with the entries' descriptions and prices, each joined with commas.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.v4.adapter.BillConsumptionSection;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics;
import br.com.torlalin.cleanversion.bill.v4.fragment.BillRecyclerViewWithFilterFragment;
import br.com.torlalin.cleanversion.bill.v4.holder.BillServiceRowHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillServicesSubtotalHolder;
import br.com.torlalin.cleanversion.bill.v4.holder.BillTitleHeaderHolder;
import br.com.torlalin.cleanversion.bill.v4.model.BillServicesConsumption;
import br.com.torlalin.cleanversion.bill.v4.repository.BillEndpoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BillServicesConsumptionActivity extends BaseConsumptionActivity<BillServicesConsumption> {

	@Override protected void addConsumptionSections(BillRecyclerViewWithFilterFragment fragment, BillServicesConsumption model) {
		fragment.addSection(subtotalSection(model));
		fragment.addSection(detailSection(model));
	}

	//GENERAL
	private BillConsumptionSection subtotalSection(BillServicesConsumption model) {
		// Exactly one row, the subtotal built from model.getTotal().
		return new BillConsumptionSection()
				.withElementsCount(1)
				.withHeaderLayout(new BillTitleHeaderHolder(this, R.string.general_overview))
				.withRowLayout(new BillServicesSubtotalHolder(this, model.getTotal()));
	}

	//DETAIL
	private BillConsumptionSection detailSection(BillServicesConsumption model) {
		// A null model gives zero detail rows.
		return new BillConsumptionSection()
				.withHeaderLayout(new BillTitleHeaderHolder(this, R.string.detailing))
				.withElementsCount(model != null ? model.getDetails().size() : 0)
				.withRowLayout(new BillServiceRowHolder(this, model));
	}

	@Override
	protected Call getConsumptionCall(BillEndpoint billService, String billId) {
		// The invoice flag chooses the invoice variant of the services endpoint.
		if(InvoiceFeatureFlagChecker.Invoice_on()){
			return billService.servicesConsumptionInvoice(billId);
		}
		return billService.servicesConsumption(billId);
	}

	@Override
	protected Class<BillServicesConsumption> getModelClass() {
		return BillServicesConsumption.class;
	}

	@Override
	protected int getToolbarTitle() {
		return R.string.bill_services;
	}

	@Override
	protected void trackDetailEvent(BillServicesConsumption model) {
		// The event map holds the card total, the entry descriptions and the entry prices, the
		// last two as comma-separated strings in list order.
		Map<String, Object> map = new HashMap<>();
		map.put("cardValue", model.getTotal());
		map.put("rowDescription",  getCardDetailsDescription(model.getDetails()));
		map.put("rowValue", getCardDetailsValues(model.getDetails()));

		BillAnalytics.getInstance(this).tagEvent("Billing: ServicesCardDetailsButton VIEW", map);
	}

	public static String getCardDetailsDescription(List<BillServicesConsumption.BillServiceDataEntry> serviceDataEntryList) {
		// Joins descriptions with ", " and adds no trailing separator: entries A, B, C give "A, B,
		// C", a single entry gives just its text, and an empty list gives an empty string.
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < serviceDataEntryList.size(); i++) {
			builder.append(serviceDataEntryList.get(i).getDescription());
			if (i != serviceDataEntryList.size() - 1) {
				builder.append(", ");
			}
		}

		return builder.toString();
	}

	public static String getCardDetailsValues(List<BillServicesConsumption.BillServiceDataEntry> serviceDataEntryList) {
		// Joins the same way as getCardDetailsDescription, but each price is written with
		// String.valueOf, so the values line up with the descriptions by position.
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < serviceDataEntryList.size(); i++) {
			builder.append(String.valueOf(serviceDataEntryList.get(i).getPrice()));
			if (i != serviceDataEntryList.size() - 1) {
				builder.append(", ");
			}
		}

		return builder.toString();
	}

	@Override
	protected String getModelConsumptionCacheKey() {
		return "services";
	}
}
