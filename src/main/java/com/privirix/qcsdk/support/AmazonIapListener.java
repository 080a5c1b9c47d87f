/*
 * Handles Amazon in-app purchasing callbacks and keeps the shared IapRepository singleton in step
 * with them. loadProductData caches an entry per SKU in repository.products, then asks
 * PurchasingService for product details in batches. onProductDataResponse stores the returned
 * Product objects, reports valid and unavailable SKUs through CallbackRegistry, and can resume a
 * purchase that was waiting for those details. Purchase and purchase-update responses record the
 * user and marketplace, drop canceled receipts from repository.receipts, and pass the rest to
 * updatePurchases and IapHelper.notifyAmazonPurchaseState. consumeReceipt later fulfils a receipt
 * only when the repository's marketplace is in the SKU's stored market list.
 */
package com.privirix.qcsdk.support;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Amazon Iap Event Listener
 */
public class AmazonIapListener implements PurchasingListener
{
	/**
	 * Eager singleton built in the static block below, so it exists as soon as the class loads.
	 */
	public static AmazonIapListener instance;

	static{
		AmazonIapListener.instance = new AmazonIapListener();
	}

	/**
	 * When set, onProductDataResponse clears it and buys pendingSku once that SKU arrives among
	 * the valid products; loadProductData resets both fields after a successful parse.
	 */
	public boolean purchasePending = false;

	public String  pendingSku      = null;

	/**
	 * Activity handed to IapHelper.checkAmazonUserPay when a waiting purchase is resumed in
	 * onProductDataResponse.
	 */
	public Activity activity;

	/**
	 * Starts an Amazon purchase for the product's SKU; the outcome arrives later in
	 * onPurchaseResponse, not as a return value.
	 */
	public static void purchaseProduct(AmazonIapListener iapListener, Product product)
	{

		// A null product only logs and returns, so no purchase request is sent.
		if (product == null) {
			Log.e("AmazonIap", "purchaseImpl: product detail null");
			return;
		}

		// check if the user has logged in or not
		if (IapRepository.instance.checkLogin()) {
			// When checkLogin returns false nothing is sent and no callback fires; the request id
			// here is only logged.
			String requestId = PurchasingService.purchase(product.getSku()).toString();
			Log.d("AmazonIap", "purchase: requestId (" + requestId + ")");
		}
	}

	/**
	 * Caches a repository entry per SKU, each pointing at the same list of valid markets, then
	 * requests product details. Any JSONException while reading either array returns before the
	 * pending-purchase flags are reset and before any request is sent.
	 */
	public void loadProductData(JSONArray skuArray, JSONArray validSkuArray)
	{
		int skuCount = skuArray.length();

		Set<String> productSkus = new HashSet<>();
		List<String> skus = new ArrayList<>();

		try {
			List<String> validSkuList = new ArrayList<>();
			for (int i = 0; i < validSkuArray.length(); i++) {
				validSkuList.add(validSkuArray.getString(i));
			}

			for (int j = 0; j < skuCount; j++) {
				JSONObject rawObject = skuArray.getJSONObject(j);
				// getString throws when an object lacks "sku", which aborts the whole load through
				// the catch below.
				String sku = rawObject.getString("sku");
				rawObject.optBoolean("consumable", true);
				productSkus.add(sku);
				skus.add(sku);
				// 缓存当前SKU
				IapRepository repository = IapRepository.instance;
				if (sku != null) {
					IapRepository.ProductEntry entry = repository.products.get(sku);
					if (entry == null) {
						entry = repository.new ProductEntry();
					}
					repository.products.put(sku, entry);
				}
				// 缓存该SKU可支持的市场
				IapRepository marketRepository = IapRepository.instance;
				if (sku != null) {
					IapRepository.ProductEntry entry = marketRepository.products.get(sku);
					if (entry == null) {
						entry = marketRepository.new ProductEntry();
					}
					// Every SKU in this call shares this one list; consumeReceipt later checks the
					// upper-cased marketplace against it.
					entry.skus = validSkuList;
					marketRepository.products.put(sku, entry);
				}

			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}

		// Reached only after both arrays parsed completely.
		purchasePending = false;
		pendingSku = null;


		// Splits the SKUs into batches of at most 100 per getProductData call. For 250 SKUs this
		// gives 3 batches of 100, 100 and 50; for exactly 200 it also gives 3, and the third stays
		// empty and is skipped by the isEmpty check.
		int requestCount = (skuCount / 100) + 1;
		Set<String> skuSet = new HashSet<>(100);

		for (int i = 0; i < requestCount; i++) {
			// The same set is reused for every batch, so it must be emptied first.
			skuSet.clear();

			for (int j = i * 100; j < skus.size() && j < (i + 1) * 100; j++) {
				skuSet.add(skus.get(j));
			}

			if (!skuSet.isEmpty()) {
				try {
					HttpReporter.reportError("Amazon iap getProductData ");
					// Each batch produces its own onProductDataResponse call; an exception here is
					// printed and the remaining batches are still requested.
					PurchasingService.getProductData(skuSet);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}

	}

	/**
	 * 移除属于该用户的待处理收据
	 */
	public final void removePendingReceipt(Receipt receipt, String userId)
	{
		IapRepository repository = IapRepository.instance;
		String receiptId = receipt.getReceiptId();
		// Locks the repository so the lookup and removal act as one step against other code
		// synchronized on it. A receipt stored under a different user is left in place, and
		// nothing happens when either id is null.
		synchronized (repository) {
			if (receiptId != null && userId != null) {
				IapRepository.ReceiptEntry entry = repository.receipts.get(receiptId);
				if (entry != null) {
					String entryUserId = entry.userId;
					if (entryUserId != null && entryUserId.equals(userId)) {
						repository.receipts.remove(receiptId);
					}
				}
			}
		}
	}

	/**
	 * Invoked upon the completion of the RequestProductData operation. Depending on the request status value, you can
	 * now get the product details and notify the user of invalid SKUs (if any)
	 *
	 */
	@Override
	public void onProductDataResponse(ProductDataResponse response)
	{
		ProductDataResponse.RequestStatus status = response.getRequestStatus();
		Log.d("AmazonIap", "onProductDataResponse: RequestStatus (" + status + ")");
		if (status != null) {
			HttpReporter.reportError("Amazon onProductDataResponse: RequestStatus (" + status.name() + ")");
		}

		ArrayList<Product> ready2Sale;

		// Only SUCCESSFUL, FAILED and NOT_SUPPORTED are handled; any other status does nothing.
		switch (status) {
		case SUCCESSFUL:
			Log.d("AmazonIap", "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

			Map<String, Product> validSkus = new HashMap<>();
			Map<String, Product> products = response.getProductData();

			ArrayList<String> unavailableSkus = new ArrayList<>();

			Set<String> unAvailableSkuSet = response.getUnavailableSkus();
			if (unAvailableSkuSet != null) {
				Log.d("AmazonIap", "onProductDataResponse: " + unAvailableSkuSet.size() + " unavailable skus");
				unavailableSkus.addAll(unAvailableSkuSet);
			}

			// get all valid sku
			if (products != null) {
				for (String sku : products.keySet()) {
					// Products also listed as unavailable are excluded, so validSkus holds only
					// SKUs that can be sold.
					if (!unavailableSkus.contains(sku)) {
						validSkus.put(sku, products.get(sku));
					}
				}
			}

			// Neither valid nor unavailable SKUs means the query returned nothing usable; the user
			// may see a message box and no callback is made.
			if (unavailableSkus.size() == 0 && validSkus.size() == 0) {
				if (!SdkConfig.hideMsgBox) {
					ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_giab_get_skudetail_failed));
				}

				Log.e("AmazonIap", "purchase no SKUDetails gotten");
				break;
			}

			// 返回未启用的SKU

			if (unavailableSkus.size() > 0) {
				CallbackRegistry.getCallback().onIapQuerySkuDetailsUnavailable(unavailableSkus);
			}

			// 返回有效的SKU
			if (validSkus.size() > 0) {
				// Stores each returned Product in its repository entry, creating one if
				// loadProductData never cached that SKU, then passes the list to the success
				// callback.
				ArrayList<Product> list = new ArrayList<>();
				for (String sku : validSkus.keySet()) {
					IapRepository repository = IapRepository.instance;
					Product product = products.get(sku);
					if (sku != null) {
						IapRepository.ProductEntry entry = repository.products.get(sku);
						if (entry == null) {
							entry = repository.new ProductEntry();
						}
						entry.product = product;
						repository.products.put(sku, entry);
					}
					list.add(products.get(sku));
				}
				CallbackRegistry.getCallback().onIapQuerySkuDetailsSuccess(list);

				ready2Sale = list;
			} else {
				// With only unavailable SKUs there is nothing to buy, so the pending purchase is
				// not examined.
				break;
			}


			// Resumes a purchase requested before details were loaded. purchasePending is cleared
			// even when the SKU is not in this response, and pendingSku then stays set.
			if (purchasePending) {
				purchasePending = false;

				Product candidate = null;

				for (Product product : ready2Sale) {
					if (product.getSku().equals(pendingSku)) {
						candidate = product;
						pendingSku = null;
						break;
					}
				}

				if (candidate != null) {
					final Product finalCandidate = candidate;
					// The purchase is handed over as a Runnable; purchaseProduct runs only if
					// checkAmazonUserPay invokes it.
					IapHelper.checkAmazonUserPay(activity, candidate, new Runnable() {
						@Override
						public void run()
						{
							purchaseProduct(AmazonIapListener.this, finalCandidate);
						}
					});
				} else {
					return;
				}
			}
			break;
		case FAILED:
		// This branch always shows the message box, unlike the empty-result case, which respects
		// SdkConfig.hideMsgBox.
		case NOT_SUPPORTED:
			Log.d("AmazonIap", "onProductDataResponse: failed, should retry request");
			ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_amazoniap_query_purchase_fail));
			CallbackRegistry.getCallback().onIapQuerySkuDetailsFail();
			break;
		}
	}

	@Override
	public void onPurchaseResponse(PurchaseResponse response)
	{
		PurchaseResponse.RequestStatus status;

		String requestId = response.getRequestId().toString();
		String userId = response.getUserData().getUserId();
		status = response.getRequestStatus();
		Log.d("AmazonIap", "onPurchaseResponse: requestId (" + requestId + ") userId (" + userId + ") purchaseRequestStatus (" + status + ")");
		HttpReporter.reportError("Amazon onPurchaseResponse: requestId (" + requestId + ") userId (" + userId + ") purchaseRequestStatus (" + status + ")");

		// Codes sent to notifyAmazonPurchaseState in this switch: 1 for a receipt to process, 3
		// for a canceled one, -1 for failure and 6 for an invalid SKU.
		switch (status) {
		case SUCCESSFUL:
			Receipt receipt = response.getReceipt();

			IapRepository repository = IapRepository.instance;
			// Keeps the repository's user and marketplace current for the market check in
			// consumeReceipt.
			repository.userId = response.getUserData().getUserId();
			repository.marketplace = response.getUserData().getMarketplace();

			Log.d("AmazonIap", "onPurchaseResponse: receipt json:" + receipt.toJSON());


			ArrayList<Receipt> receiptList = new ArrayList<>();
			receiptList.add(receipt);

			// A canceled receipt is removed from the pending receipts and never reaches
			// updatePurchases.
			if (receipt.isCanceled()) {
				//Since Cancel. Remove pending state if haveing.
				removePendingReceipt(receipt, userId);

				IapHelper.notifyAmazonPurchaseState(receiptList, 3, "Amazon process purchases canceled");
				return;
			}

			// Records the receipt under the purchasing user before observers are notified.
			IapRepository.instance.updatePurchases(response.getUserData().getUserId(), receiptList);

			if (receiptList.size() > 0) {
				IapHelper.notifyAmazonPurchaseState(receiptList, 1, "Amazon process purchases");
			}
			break;
		// Only logged and reported; no purchase state is sent to IapHelper.
		case ALREADY_PURCHASED:
			Log.d("AmazonIap", "onPurchaseResponse: already purchased, should never get here for a consumable.");
			HttpReporter.reportError("Amazon onPurchaseResponse status: ALREADY_PURCHASED. " +"Already purchased, should never get here for a consumable.");
			break;
		case FAILED:
		case NOT_SUPPORTED:
			Log.d("AmazonIap", "onPurchaseResponse: failed so remove purchase request from local storage");

			if (!SdkConfig.hideMsgBox) {
				ActivityUtil.openMsgBox(ActivityUtil.getLocalizedString(R.string.qc_err_amazoniap_ack_failed));
			}

			Receipt failureReceipt = response.getReceipt();

			ArrayList<Receipt> failureReceiptList = new ArrayList<>();
			// The list stays empty when the response carries no receipt, and it is still passed on
			// with -1.
			if (failureReceipt != null) {
				failureReceiptList.add(failureReceipt);
			}
			IapHelper.notifyAmazonPurchaseState(failureReceiptList, -1, "Amazon onPurchaseResponse: failed so remove purchase request from local storage");

			break;
		case INVALID_SKU:
			Log.d("AmazonIap", "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
			Set<String> unavailableSkus = new HashSet<> ();
			unavailableSkus.add(response.getReceipt().getSku());

			Receipt skuReceipt = response.getReceipt();

			ArrayList<Receipt> skuReceiptList = new ArrayList<> ();
			if (skuReceipt != null) {
				skuReceiptList.add(skuReceipt);
			}
			IapHelper.notifyAmazonPurchaseState(skuReceiptList, 6, "invalid SKU!  onProductDataResponse should have disabled buy button already. requestStatus: 2");
		default:
			break;
		}

	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response)
	{
		Log.d("AmazonIap", "onPurchaseUpdatesResponse: requestId (" + response.getRequestId() + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus()
				+ ") userId (" + response.getUserData().getUserId() + ")");
		HttpReporter.reportError("Amazon onPurchaseUpdatesResponse: requestId (" + response.getRequestId() + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus()
				+ ") userId (" + response.getUserData().getUserId() + ")");

		// Canceled receipts are removed from pending storage and kept apart; only the others are
		// stored and reported with code 1.
		switch (response.getRequestStatus()) {
		case SUCCESSFUL:
			IapRepository repository = IapRepository.instance;
			repository.userId = response.getUserData().getUserId();
			repository.marketplace = response.getUserData().getMarketplace();
			ArrayList<Receipt> receiptsToProcess = new ArrayList<>();
			List<Receipt> canceledReceipts = new ArrayList<>();
			for (final Receipt receipt : response.getReceipts()) {
				Log.d("AmazonIap", "onPurchaseUpdatesResponse: receipt json:" + receipt.toJSON());
				if (receipt.isCanceled()) {
					removePendingReceipt(receipt, response.getUserData().getUserId());
					canceledReceipts.add(receipt);
				} else {
					receiptsToProcess.add(receipt);
				}
			}
			if (receiptsToProcess.size() > 0) {
				IapRepository.instance.updatePurchases(response.getUserData().getUserId(), receiptsToProcess);
				IapHelper.notifyAmazonPurchaseState(receiptsToProcess, 1, "Amazon process purchases");
			}

			// When Amazon has more receipts, getPurchaseUpdates(false) asks for the next page,
			// which arrives through this same callback.
			if (response.hasMore()) {
				PurchasingService.getPurchaseUpdates(false);
			}
			break;
		case FAILED:
		case NOT_SUPPORTED:
			Log.d("AmazonIap", "onProductDataResponse: failed, should retry request");
			// A null list with -1 marks the whole update query as failed.
			IapHelper.notifyAmazonPurchaseState((List)null, -1, "Amazon onProductDataResponse: failed, should retry request");
			break;
		}

	}

	@Override
	public void onUserDataResponse(UserDataResponse response)
	{
		Log.d("AmazonIap", "onUserDataResponse: requestId (" + response.getRequestId() + ") userIdRequestStatus: " + response.getRequestStatus() + ")");
		HttpReporter.reportError("Amazon onUserDataResponse: requestId (" + response.getRequestId() + ") userIdRequestStatus: " + response.getRequestStatus() + ")");

		UserDataResponse.RequestStatus status = response.getRequestStatus();
		switch (status) {
		case SUCCESSFUL:
			Log.d("AmazonIap", "onUserDataResponse: get user id (" + response.getUserData().getUserId() + ", marketplace (" + response.getUserData().getMarketplace()
					+ ") ");
			IapRepository repository = IapRepository.instance;
			// These saved values are what consumeReceipt compares against each SKU's market list.
			repository.userId = response.getUserData().getUserId();
			repository.marketplace = response.getUserData().getMarketplace();
			break;

		case FAILED:
		case NOT_SUPPORTED:
			Log.d("AmazonIap", "onUserDataResponse failed, status code is " + status);
			IapRepository disconnected = IapRepository.instance;
			// With marketplace cleared, a later consumeReceipt either takes the UNAVAILABLE branch
			// or, when a market list exists, ends in its Throwable handler.
			disconnected.userId = null;
			disconnected.marketplace = null;
			ActivityUtil.showToast(ActivityUtil.getLocalizedString(R.string.qc_err_amazoniap_disconnect_to_google_play));
			break;
		}

	}

	/**
	 * Grants or rejects a purchased consumable: it is fulfilled only when the SKU's cached market
	 * list contains the upper-cased repository marketplace, otherwise Amazon is told UNAVAILABLE.
	 * Each outcome goes to iapPurchaseCallback with state 9 or 8, and any Throwable ends in
	 * notifyAmazonState(8).
	 */
	public final void consumeReceipt(Receipt receipt, String userId)
	{

		try {
			// 校验当前市场是否在该SKU可支持的市场列表中
			IapRepository repository = IapRepository.instance;
			String sku = receipt.getSku();
			IapRepository.ProductEntry entry;
			List<String> skuList;
			// A SKU with no repository entry gives a null list, so the receipt goes down the
			// UNAVAILABLE path.
			if (sku != null && (entry = repository.products.get(sku)) != null) {
				skuList = entry.skus;
			} else {
				skuList = null;
			}
			// Example: a marketplace of "de" is looked up as "DE", so the stored list must hold
			// the upper-case form to match.
			if (skuList != null && skuList.contains(IapRepository.instance.marketplace.toUpperCase())) {
				// 更新状态为已确认，并返回更新结果
				if (IapRepository.instance.updateState(receipt.getReceiptId(), userId, IapRepository.PurchaseState.FULFILLED)) {
					// Amazon is told FULFILLED only when updateState reports the change; a false
					// result leaves Amazon without a fulfilment notice.
					Log.i("AmazonIap", "已成功将购买从PAID更新为FULFILLED，收据ID为：" + receipt.getReceiptId());
					// 通知Amazon履约结果
					PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
					try {
						JSONObject mObject = new JSONObject();
						mObject.put("receipt_id", receipt.getReceiptId());
						mObject.put("sku", receipt.getSku());
						mObject.put("state", 9);
						mObject.put("channel", "amazon");
						CallbackRegistry.getCallback().iapPurchaseCallback(mObject);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					HttpReporter.reportError("consumeImpl amazon FulfillmentResult.FULFILLED " + receipt.toJSON().toString());
				} else {
					Log.w("AmazonIap", "未能将购买从PAID更新为FULFILLED，收据ID为：" + receipt.getReceiptId() + "，状态已更改。");
				}
			} else {
				Log.w("AmazonIap", "收据中的SKU [" + receipt.getSku() + "]不再有效");
				// UNAVAILABLE is reported to Amazon and the callback whatever updateState returns.
				IapRepository.instance.updateState(receipt.getReceiptId(), userId, IapRepository.PurchaseState.UNAVAILABLE);
				// 通知Amazon履约结果
				PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
				try {
					JSONObject mObject = new JSONObject();
					mObject.put("receipt_id", receipt.getReceiptId());
					mObject.put("sku", receipt.getSku());
					mObject.put("state", 8);
					mObject.put("channel", "amazon");
					CallbackRegistry.getCallback().iapPurchaseCallback(mObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HttpReporter.reportError("consumeImpl amazon FulfillmentResult.UNAVAILABLE " + receipt.toJSON().toString());
			}
		} catch (Throwable e) {
			Log.e("AmazonIap", "未能授予消费品购买，错误为" + e.getMessage());
			HttpReporter.reportError("Amazon: Failed to grant consumable purchase, with error " + e.getMessage());

			if (!SdkConfig.hideMsgBox) {
				ActivityUtil.openMsgBox("Failed to grant consumable purchase, with error " + e.getMessage());
			}

			IapHelper.notifyAmazonState(8, "Failed to grant consumable purchase, with error " + e.getMessage());
		}
	}

	/**
	 * Uses the payload as the receipts key and returns true only when the entry belongs to userId
	 * and is neither FULFILLED nor UNAVAILABLE; a missing entry, a null payload or a different
	 * owner gives false.
	 */
	public final boolean isReceiptPending(String payload, String userId)
	{
		IapRepository repository = IapRepository.instance;
		IapRepository.ReceiptEntry receiptEntry;
		// The entry is fetched under the repository lock, but its state is read after the lock is
		// released.
		synchronized (repository) {
			receiptEntry = null;
			if (payload != null) {
				IapRepository.ReceiptEntry entry = repository.receipts.get(payload);
				if (entry != null) {
					String entryUserId = entry.userId;
					if (entryUserId != null && entryUserId.equals(userId)) {
						receiptEntry = entry;
					}
				}
			}
		}

		if (receiptEntry == null) {
			return false;
		}

		return IapRepository.PurchaseState.FULFILLED != receiptEntry.state && IapRepository.PurchaseState.UNAVAILABLE != receiptEntry.state;
	}
}
