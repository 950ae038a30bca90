/*
 * Lets the user pick how to pay for a subscription: a saved card from the server-side list, or
 * Google Pay. The chosen source is then forwarded, with the plan and price details received by
 * intent, to the billing-address screen. onCreate reads the extras, binds PaymentViewModel,
 * requests all cards and observes two LiveData streams. The activity also receives the view
 * model's request callbacks through onApiCall (onStartCall, onSuccess, onError), told apart by a
 * type string. The selection lives in isCard, isGoogleChecked, card and lastSelected, which the
 * card observer, the adapter click handler and the Google Pay toggle each overwrite, with the
 * "isGooglePay" preference mirroring it. Google Pay requests are built as JSON for the Wallet
 * PaymentsClient, and Stripe turns the returned payment data into a payment method.
 */
package com.apps.motwi.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.dialogs.Error_retryDialog;
import com.apps.motwi.factory.PaymentFactory;
import com.apps.motwi.model.GetClientKeyResponse;
import com.apps.motwi.model.payment.Card;
import com.apps.motwi.model.payment.FetchAllCardResponse;
import com.apps.motwi.model.payment.Result;
import com.apps.motwi.ui.adapters.PaymentCardsAdapter;
import com.apps.motwi.utility.PaymentsUtil;
import com.apps.motwi.utility.SharedPreferenceManager;
import com.apps.motwi.utility.UtilsJva;
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil;
import com.apps.motwi.utility.bottomsheet.onSingleItemClick;
import com.apps.motwi.utility.interfaces.ItemClick;
import com.apps.motwi.utility.interfaces.OnDialogClose;
import com.apps.motwi.utility.interfaces.onApiCall;
import com.apps.motwi.viewmodel.PaymentViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.material.button.MaterialButton;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSubscriptionActivity extends BaseActivity implements onApiCall {
    private RelativeLayout btnAddCard, btnGooglePay;
    private ConstraintLayout root;
    private CheckBox checkGooglePay;
    private RecyclerView recCards;
    private PaymentCardsAdapter adapter;
    private RelativeLayout back_Image;
    private Stripe stripe;
    private PaymentViewModel viewModel;
    private ArrayList<Result> cardList;
    /**
     * True while the Google Pay row is selected; the Google Pay button flips it, and choosing a
     * card or a default card arriving from the server clears it.
     */
    private Boolean isGoogleChecked = false;
    private PaymentsClient paymentsClient;
    private JSONArray garmentList;
    private MaterialButton btnNext;
    private String imei = "";
    private Integer apiCall = 0;
    private String planId = "";
    private JSONObject selectedGarment;
    private Double amount = 0.0;
    private String currancy = "usd";
    /**
     * Index of the card whose id matched the server's default source in the latest list; stays -1
     * until one matches.
     */
    private Integer posAdapetr = -1;
    private String interval = "";
    private Integer intervalCount = 1;
    private Double refundCharge = 0.0;
    private Double tax = 0.0;
    private Integer invoiceType = 3;
    private String deviceName = "";
    /**
     * True when a saved card is the payment source; the Google Pay toggle sets it false, and it is
     * forwarded as the "isCard" extra.
     */
    private Boolean isCard = true;
    private String googlePayToken = "";
    /**
     * Last saved card chosen, passed as the "card" extra; switching Google Pay on does not clear
     * it.
     */
    private Card card = null;
    private RelativeLayout bottomLAyout;
    private String CustomerStr = "";
    private ImageView ivSim;
    /**
     * Id of the most recently chosen card. It starts from the "defaultCard" preference and is
     * written back there only when a "setCards" request succeeds.
     */
    private String lastSelected = "";
    private Boolean isDarkmode;
    private static final long SHIPPING_COST_CENTS = 90 * PaymentsUtil.CENTS_IN_A_UNIT.longValue();
    /**
     * Request code that AutoResolveHelper attaches to the result of the Google Pay sheet.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;
    private Double finalAmt = 0.0;

    /**
     * Wires the screen in a fixed order: theme, intent extras, view model, card list, payment
     * clients, click handlers and observers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_card);
        getWindow().setStatusBarColor(getResources().getColor(R.color.paymentAppbar));
        btnAddCard = findViewById(com.app.mbpConnect.R.id.btnAddCard);
        root = findViewById(com.app.mbpConnect.R.id.root);
        btnGooglePay = findViewById(com.app.mbpConnect.R.id.btnGooglePay);
        checkGooglePay = findViewById(R.id.checkGooglePay);
        recCards = findViewById(R.id.recCards);
        btnNext = findViewById(com.app.mbpConnect.R.id.btnNext);
        back_Image = findViewById(com.app.mbpConnect.R.id.back_image);
        bottomLAyout = findViewById(com.app.mbpConnect.R.id.bottomLAyout);
        ivSim = findViewById(com.app.mbpConnect.R.id.ivSim);

        // Dark mode counts as on when the preference has never been written.
        isDarkmode = SharedPreferenceManager.INSTANCE.read("is_dark_mode_enable", true);
        lastSelected = SharedPreferenceManager.INSTANCE.read("defaultCard", "");

        // Only the dark branch tints ivSim; the light branch leaves its tint as it was.
        if (isDarkmode) {
            checkGooglePay.setTextColor(getResources().getColor(R.color.white));
            btnGooglePay.setBackground(getResources().getDrawable(R.drawable.transparant_radious_black));
            root.setBackgroundColor(getResources().getColor(R.color.dark_mbp));
            ivSim.setColorFilter(ContextCompat.getColor(this, R.color.black));
            bottomLAyout.setBackgroundColor(getResources().getColor(R.color.paymentAppbar));
        } else {
            checkGooglePay.setTextColor(getResources().getColor(R.color.black));
            btnGooglePay.setBackground(getResources().getDrawable(R.drawable.transparant_radious_grey));
            root.setBackgroundColor(getResources().getColor(R.color.white));
            bottomLAyout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
        // Runs before the read below, so a stored "planId" preference replaces the planId extra.
        getIntentData();

        // The factory receives this activity as its onApiCall listener, so the view model reports
        // progress, success and errors back through the methods at the end of this class.
        viewModel = ViewModelProviders.of(this, new PaymentFactory((Application) getApplicationContext(), this)).get(PaymentViewModel.class);
        planId = SharedPreferenceManager.INSTANCE.read("planId", "");

        // Must run before the observers and click handlers are set up, because they call methods
        // on adapter.
        setRecycle();

        viewModel.getAllCards();

        stripe = new Stripe(
                getApplicationContext(),
                getString(R.string.stripe_test_key));
        // This assignment replaces the one above, so stripe uses the publishable key held by
        // PaymentConfiguration for confirmPayment and createPaymentMethod.
        stripe = new Stripe(
                getApplicationContext(),
                PaymentConfiguration.getInstance(getApplicationContext()).getPublishableKey());
        PaymentConfiguration.init(this, PaymentConfiguration.getInstance(getApplicationContext()).getPublishableKey());

        // The Wallet client points at the Google Pay test environment; payWithGoogle and
        // isReadyToPay both go through it.
        paymentsClient = Wallet.getPaymentsClient(
                this, new Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build());


        back_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Forwards every value read in getIntentData, plus finalAmt and the current selection
        // (isCard, googlePayToken, card), to BillingAddressActivity.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaymentSubscriptionActivity.this, BillingAddressActivity.class);
                intent.putExtra("amount", amount);
                intent.putExtra("finalAmt", finalAmt);
                intent.putExtra("imei", imei);
                intent.putExtra("planId", planId);
                intent.putExtra("currancy", currancy);
                intent.putExtra("interval", interval);
                intent.putExtra("intervalCount", intervalCount);
                intent.putExtra("refundCharge", refundCharge);
                intent.putExtra("tax", tax);
                intent.putExtra("invoiceType", invoiceType);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("isCard", isCard);
                intent.putExtra("googlePayToken", googlePayToken);
                intent.putExtra("card", card);
                startActivity(intent);
            }
        });


        // Request code 1 is the one onActivityResult checks; a RESULT_OK there re-fetches the card
        // list so a newly added card appears.
        btnAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaymentSubscriptionActivity.this, AddCardJvaActivity.class);
                startActivityForResult(intent, 1);
            }
        });


        // Toggles Google Pay. Turning it off disables Next without selecting any card, so the user
        // has to tap a card to enable Next again. Turning it on clears the adapter highlight with
        // setPos(-1).
        btnGooglePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGoogleChecked) {
                    checkGooglePay.setChecked(false);
                    isGoogleChecked = false;
                    btnNext.setEnabled(false);
                    SharedPreferenceManager.INSTANCE.write("isGooglePay", false);
                } else {
                    checkGooglePay.setChecked(true);
                    isGoogleChecked = true;
                    isCard = false;
                    adapter.setPos(-1);
                    btnNext.setEnabled(true);
                    SharedPreferenceManager.INSTANCE.write("isGooglePay", true);

                }
            }
        });


        // Each card-list refresh selects the server's default_source again, unless Google Pay is
        // checked. For example, with cards A and B and default_source equal to B's id (compared
        // ignoring case), B is marked selected, posAdapetr becomes 1, card becomes B and Next is
        // enabled.
        viewModel.getCardList().observe(this, new Observer<FetchAllCardResponse>() {
            @Override
            public void onChanged(FetchAllCardResponse data) {

                if (data != null) {
                    adapter.setDeleteShow(false);
                    adapter.setIsSelectionShow(false);

                    if (!checkGooglePay.isChecked()) {

                        for (int i = 0; i < data.getResult().getCards().size(); i++) {
                            Log.d("selected", lastSelected + ",,," + data.getResult().getCards().get(i).getId());
                            if (data.getResult().getCards().get(i).getId().equalsIgnoreCase(data.getResult().getDefault_source())) {
                                data.getResult().getCards().get(i).setSelected(true);
                                posAdapetr = i;
                                adapter.setPos(posAdapetr);
                                isCard = true;
                                isGoogleChecked = false;
                                card = data.getResult().getCards().get(i);
                                checkGooglePay.setChecked(false);
                                btnNext.setEnabled(true);
                                SharedPreferenceManager.INSTANCE.write("isGooglePay", false);
                                lastSelected = data.getResult().getCards().get(i).getId();
                                btnNext.setEnabled(true);
                            }
                        }
                    }

                    // Runs after the loop, so the adapter receives the cards with their selected
                    // flags already set.
                    adapter.setList(data.getResult().getCards());

                    // The add-card button is shown only while the server returns no cards.
                    if (data.getResult().getCards().isEmpty()) {
                        btnAddCard.setVisibility(View.VISIBLE);
                    } else {
                        btnAddCard.setVisibility(View.GONE);

                    }
                    runAnim();
                }

            }
        });

        // When the view model delivers a client secret, the payment intent is confirmed with that
        // payment method id and secret. The same payment method is then registered via
        // addGooglePayMethod, whose "addGooglePay" success enables Next.
        viewModel.getGetClientSeceretKey().observe(this, new Observer<GetClientKeyResponse>() {
            @Override
            public void onChanged(GetClientKeyResponse getClientKeyResponse) {
                ConfirmPaymentIntentParams confirmPaymentIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(getClientKeyResponse.getResult().getPaymentMethod(), getClientKeyResponse.getResult().getClientSecret());
                stripe.confirmPayment(PaymentSubscriptionActivity.this, confirmPaymentIntentParams,null);
                viewModel.addGooglePayMethod(getClientKeyResponse.getResult().getPaymentMethod());
            }
        });


    }

    /**
     * Reads extras one by one inside a single try. If a step throws, for example toString on a
     * missing "interval" extra, every field after it keeps its initial value: intervalCount 1,
     * invoiceType 3, empty strings and zeros.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            try {
                imei = getIntent().getStringExtra("imei");
                amount = getIntent().getDoubleExtra("amount", 0);
                finalAmt = getIntent().getDoubleExtra("finalAmt", 0);
                currancy = getIntent().getStringExtra("currancy");
                interval = getIntent().getStringExtra("interval").toString();
                intervalCount = getIntent().getIntExtra("intervalCount", 1);
                refundCharge = getIntent().getDoubleExtra("refundCharge", 0);
                deviceName = getIntent().getStringExtra("deviceName").toString();
                tax = getIntent().getDoubleExtra("tax", 0);
                invoiceType = getIntent().getIntExtra("invoiceType", 3);
                planId = getIntent().getStringExtra("planId").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notifies the adapter and then schedules the layout animation, so the top-to-bottom entry
     * animation replays on every list refresh.
     */
    private void runAnim() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_up_to_down);
        recCards.setLayoutAnimation(controller);
        recCards.getAdapter().notifyDataSetChanged();
        recCards.scheduleLayoutAnimation();
    }

    /**
     * Click type 0 and type 1 select the card in exactly the same way. Type 2 asks for
     * confirmation in a bottom sheet, then deletes the card.
     */
    private void setRecycle() {
        recCards.setLayoutManager(new LinearLayoutManager(this));
        recCards.setHasFixedSize(true);
        adapter = new PaymentCardsAdapter(this, new ItemClick<Card>() {
            @Override
            public void onItemClicked(Card obj, int type, int position) {

                if (type == 0) {
                    Log.d("cleck", "cleckedd");
                    isCard = true;
                    isGoogleChecked = false;
                    card = obj;
                    checkGooglePay.setChecked(false);
                    btnNext.setEnabled(true);
                    SharedPreferenceManager.INSTANCE.write("isGooglePay", false);
                    lastSelected = obj.getId();
                } else if (type == 1) {
                    isCard = true;
                    isGoogleChecked = false;
                    card = obj;
                    checkGooglePay.setChecked(false);
                    btnNext.setEnabled(true);
                    SharedPreferenceManager.INSTANCE.write("isGooglePay", false);
                    lastSelected = obj.getId();
                } else if (type == 2) {
                    new BottomSheetUtil(PaymentSubscriptionActivity.this, 1, true, new onSingleItemClick() {
                        @Override
                        public void onClick(String str, int type) {
                            // The position is stored before the request because onSuccess only
                            // receives the type and response text, and needs pos to remove the
                            // right row.
                            PaymentSubscriptionActivity.this.pos = position;
                            viewModel.deleteCard(obj.getCustomer(), obj.getId());
                        }
                    });
                }
            }
        });
        recCards.setAdapter(adapter);
        adapter.setIsSelectionShow(false);
        adapter.setDeleteShow(false);
    }


    /**
     * resolveTask shows the Google Pay sheet and returns its outcome to onActivityResult under
     * LOAD_PAYMENT_DATA_REQUEST_CODE (53).
     */
    private void payWithGoogle() throws JSONException {
        Task<PaymentData> task = paymentsClient.loadPaymentData(createPaymentDataRequest());
        AutoResolveHelper.resolveTask(task, this, LOAD_PAYMENT_DATA_REQUEST_CODE);
    }

    /**
     * Only request code 1, from the add-card screen, is acted on here; every result still goes to
     * the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                viewModel.getAllCards();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private static final int CONFIRM_PAYMENT_CODE = 50000;

    /**
     * Extracts PaymentData from the result intent and returns early when there is none. Otherwise
     * it converts the data's JSON into Stripe creation params; the created payment method, or the
     * error, is only logged.
     */
    private void onGooglePayResult(Intent data) throws JSONException {
        PaymentData paymentData = null;
        paymentData = PaymentData.getFromIntent(data);
        Log.d("googleData", data.toString());
        if (paymentData == null) {
            return;
        }
        PaymentMethodCreateParams paymentMethodCreateParams = PaymentMethodCreateParams.createFromGooglePay(new JSONObject(paymentData.toJson()));
        Log.d("json", paymentData.toJson().toString());

        stripe.createPaymentMethod(paymentMethodCreateParams, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(@NonNull PaymentMethod result) {
                Log.d("sucessPaymenyt", result.toString() + ",,," + result.id);
            }

            @Override
            public void onError(@NonNull Exception e) {
                Log.d("error", "CraeteStripe  PAyment" + e.getMessage());
            }
        });
    }

    /**
     * Asks the Wallet client whether Google Pay can be used with the card request below; the
     * outcome is only logged.
     */
    private void isReadyToPay() throws JSONException {
        IsReadyToPayRequest request = createIsReadyToPayRequest();
        Task<Boolean> task = paymentsClient.isReadyToPay(request);
        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    Log.d("available", "available");
                } else {
                    // Unable to pay using Google Pay.
                    Log.d("available", "unavailable");
                }
            }
        });
    }

    /**
     * Builds a Google Pay API 2.0 readiness request accepting CARD payments with two auth methods
     * (PAN_ONLY, CRYPTOGRAM_3DS) and four networks. baseRequest and isReadyToPayRequestJson name
     * the same object.
     */
    private IsReadyToPayRequest createIsReadyToPayRequest() throws JSONException {
        JSONObject baseRequest = new JSONObject();
        baseRequest.put("apiVersion", 2);
        baseRequest.put("apiVersionMinor", 0);
        JSONObject isReadyToPayRequestJson = baseRequest;
        JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");
        JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("AMEX");
        allowedCardNetworks.put("DISCOVER");
        allowedCardNetworks.put("MASTERCARD");
        allowedCardNetworks.put("VISA");

        JSONObject baseCardPaymentMethod = new JSONObject();
        baseCardPaymentMethod.put("allowedAuthMethods", allowedAuthMethods);
        baseCardPaymentMethod.put("allowedCardNetworks", allowedCardNetworks);

        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");
        cardPaymentMethod.put("parameters", baseCardPaymentMethod);

        JSONArray allowedPaymentMethods = new JSONArray();
        allowedPaymentMethods.put(cardPaymentMethod);

        isReadyToPayRequestJson.put("allowedPaymentMethods", allowedPaymentMethods);
        return IsReadyToPayRequest.fromJson(isReadyToPayRequestJson.toString());
    }

    /**
     * Builds the full payment request. The price is amount.toString() and the currency is
     * upper-cased, so amount 9.99 with "usd" gives totalPrice "9.99" and currencyCode "USD", while
     * 10.0 gives "10.0". The tokenization specification comes from Stripe's GooglePayConfig, so
     * the resulting token is one Stripe can read.
     */
    private PaymentDataRequest createPaymentDataRequest() throws JSONException {

        GooglePayConfig googlePayConfig = new GooglePayConfig(this);
        JSONObject transactionInfo = new JSONObject().
                put("totalPrice", amount.toString())
                .put("totalPriceStatus", "FINAL").
                        put("currencyCode", currancy.toUpperCase());

        JSONObject tokenizationSpecification = googlePayConfig.getTokenizationSpecification();


        // Same auth methods and networks as the readiness request, plus a minimal billing address
        // with phone number.
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods",
                        new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks",
                        new JSONArray().put("AMEX").put("DISCOVER")
                                .put("MASTERCARD").put("VISA"))
                .put("billingAddressRequired", true)
                .put("billingAddressParameters",
                        new JSONObject().put("format", "MIN")
                                .put("phoneNumberRequired", true));


        JSONObject cardPaymentMethod = new JSONObject()
                .put("type", "CARD")
                .put("parameters", parameters)
                .put("tokenizationSpecification", tokenizationSpecification);


        // Email is required in addition to the billing address, and the request offers exactly one
        // allowed payment method.
        JSONObject data = new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod))
                .put("transactionInfo", transactionInfo)
                .put("merchantInfo", new JSONObject()
                        .put("merchantName", "Example Merchant"))
                .put("emailRequired", true);

        return PaymentDataRequest.fromJson(data.toString());
    }

    /**
     * Called by the view model when a request starts; shows the shared progress bar.
     */
    @Override
    public void onStartCall() {
        UtilsJva.ShowProgressBar(this);
    }


    /**
     * Dispatches on the request type string; types not listed here are ignored.
     */
    @Override
    public void onSuccess(String type, String strResponse) {

        if (type.equalsIgnoreCase("addGooglePay")) {
            btnNext.setEnabled(true);
        }

        if (type.equalsIgnoreCase("setCards")) {
            // The default card is saved locally only after the server confirms "setCards".
            SharedPreferenceManager.INSTANCE.write("defaultCard", lastSelected);
        }

        // Removes the row at the position stored before the delete request. If that row was the
        // adapter's selected position, Next is disabled and the list is fetched again, so the
        // server's default card can be selected anew.
        if (type.equalsIgnoreCase("deleteCards")) {
            UtilsJva.showSnackbar(root, strResponse);
            if (pos != -1) {
                adapter.deleteCard(pos);

                if (adapter.getPos() == pos) {
                    btnNext.setEnabled(false);
                    viewModel.getAllCards();
                }
            }
        }
    }

    /**
     * Shows a retry dialog. On close it reissues only "getCards" (compared ignoring case) or
     * "addGooglePay" (exact match, with the current googlePayToken); other types are not retried.
     */
    @Override
    public void onError(String type, String message) {
        new Error_retryDialog(this, getResources().getString(R.string.ERROR_TITLE), message, new OnDialogClose() {
            @Override
            public void onClose() {
                if (type.equalsIgnoreCase("getCards")) {
                    viewModel.getAllCards();
                } else if (type.equals("addGooglePay")) {
                    viewModel.addGooglePayMethod(googlePayToken);
                }
            }
        });
    }

    /**
     * Adapter position of the card whose deletion was last confirmed; -1 until a deletion is
     * requested.
     */
    private Integer pos = -1;
}
