/*
 * Shows the user's saved payment cards, lets them add, delete or pick one, or choose Google Pay,
 * and passes the chosen card on to the order screen. onCreate reads the launch extras and saved
 * preferences, applies the dark or light theme, wires the card list to PaymentViewModel and asks
 * it for every card. The view model reports back through the card-list and is-local observers and
 * through the onApiCall callbacks (onStartCall, onSuccess, onError). Server results are shown and
 * then copied into the local Room cache by a background task, and another task reads that cache
 * when the view model reports local data. Google Pay results are turned into a Stripe
 * PaymentMethod whose id is handed to the view model.
 */
package com.apps.motwi.ui.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.dialogs.Error_retryDialog;
import com.apps.motwi.factory.PaymentFactory;
import com.apps.motwi.loacalcaching.MotwiRommDatabase;
import com.apps.motwi.localization.MotwiApplication;
import com.apps.motwi.model.payment.Card;
import com.apps.motwi.model.payment.FetchAllCardResponse;
import com.apps.motwi.ui.adapters.PaymentCardsAdapter;
import com.apps.motwi.utility.Logger;
import com.apps.motwi.utility.PaymentsUtil;
import com.apps.motwi.utility.SharedPreferenceManager;
import com.apps.motwi.utility.Utils;
import com.apps.motwi.utility.UtilsJva;
import com.apps.motwi.utility.interfaces.OnDialogClose;
import com.apps.motwi.utility.interfaces.OnSeekBarEvent;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPaymentCardJva extends BaseNetworkActivity implements onApiCall, BaseNetworkActivity.OnNetworkListener {
    private static final int CONFIRM_PAYMENT_CODE = 50000;
    private PaymentViewModel viewModel;
    private RecyclerView recCards;
    private PaymentCardsAdapter adapter;
    private RelativeLayout back_image,btnAddCard;
    private Button btnContinue,btnCancel;
    /**
     * Amount in the smallest currency unit, built by multiplying 90 by the number of cents in one
     * unit.
     */
    private final static long SHIPPING_COST_CENTS = 90 * PaymentsUtil.CENTS_IN_A_UNIT.longValue();
    /**
     * Request code that onActivityResult matches to send the Google Pay result to
     * onGooglePayResult.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 53;
    private RelativeLayout btnGooglePay;
    private CheckBox checkGooglePay;
    private ImageView imDebit;
    private TextView txtInfo,txtTitle,txtBtn;

    /**
     * Mirror of the cards last shown in the adapter; PutFirstPageInfoTask copies it when the task
     * is created, so the cache write works on a snapshot of it.
     */
    private ArrayList<Card> cardList;
     private JSONArray garmentList;

    private ConstraintLayout root;
    private JSONObject selectedGarment;

    /**
     * Tracks whether Google Pay is the chosen method; the Google Pay row toggles it, and it is
     * kept in step with the checkbox and the "isGooglePay" preference.
     */
    private Boolean isGoogleChecked=false;

    private PaymentsClient paymentsClient;
    private Stripe stripe;

    private AppBarLayout appbar;
    private ImageView ivArraow;
    private Boolean fromConnection=false;
    private String deviceImei="";
    private String currency="";
    /**
     * Adapter index of the card the user confirmed for deletion; onSuccess removes this row once
     * the delete call succeeds, and -1 means no row is pending.
     */
    private Integer pos=-1;
     Context context;
    private Boolean isDarkmode;
    /**
     * Id of the default card saved in preferences under "defaultCard", and written back there when
     * a "setCards" call succeeds.
     */
    private String lastSelected="";
    private String selectedPlan="";
    LinearLayout llButtons;



    /**
     * Card handed to the order screen on Continue; set from the list observer or from the card the
     * adapter reports with code 2.
     */
    private Card card=null;

    /**
     * Chooses which progress indicator onStartCall shows: false for the first load, true after a
     * card is added or a delete is confirmed.
     */
    private Boolean isUpdate=false;
    private com.apps.motwi.model.planSubscriptiondata.Result planId=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = ActivityPaymentCardJva.this;
        this.cardList=new ArrayList<>();
        btnAddCard=findViewById(com.app.mbpConnect.R.id.btnAddCard);
        llButtons=findViewById(R.id.llButtons);
        btnContinue=findViewById(R.id.btnContinue);
        btnCancel=findViewById(com.app.mbpConnect.R.id.btnCancel);
        txtBtn=findViewById(R.id.txtBtn);


        this.root = findViewById(com.app.mbpConnect.R.id.root);

        this.btnGooglePay=findViewById(com.app.mbpConnect.R.id.btnGooglePay);
        this.checkGooglePay=findViewById(R.id.checkGooglePay);
        this.appbar=findViewById(com.app.mbpConnect.R.id.appbar);
        this.ivArraow=findViewById(com.app.mbpConnect.R.id.ivArraow);
        this.imDebit=findViewById(R.id.imDebit);

        recCards=findViewById(R.id.recCards);
        back_image=findViewById(com.app.mbpConnect.R.id.back_image);
        txtTitle=findViewById(com.app.mbpConnect.R.id.textView27);
        txtInfo=findViewById(com.app.mbpConnect.R.id.txtInfo);


        setOnNetworkListener(this);



        this.fromConnection=getIntent().getBooleanExtra("fromConnection",false);
        this.deviceImei=getIntent().getStringExtra("imei");
        this.currency=getIntent().getStringExtra("currency");
        // The plan object is read as a Serializable extra and is later passed unchanged to
        // PaymentOrderActivity.
        this.planId= (com.apps.motwi.model.planSubscriptiondata.Result) getIntent().getSerializableExtra("planId");
        this.selectedPlan=getIntent().getStringExtra("selectedPlan");
        // Dark mode is assumed when the preference has never been written.
        this.isDarkmode= SharedPreferenceManager.INSTANCE.read("is_dark_mode_enable",true);
        this.lastSelected= SharedPreferenceManager.INSTANCE.read("defaultCard","");





        // Status bar colour and icon contrast follow the theme: dark mode needs light icons on a
        // dark bar, light mode needs dark icons.
        try {
            if (isDarkmode) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.bg_card_dark));
                WindowInsetsControllerCompat windowInsetsController =
                        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
                windowInsetsController.setAppearanceLightStatusBars(false);
            } else {
                getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.bg_card_light));
                WindowInsetsControllerCompat windowInsetsController =
                        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
                windowInsetsController.setAppearanceLightStatusBars(true);
            }
        } catch (Exception e) {
            Logger.e("TAG-StatusBar", e.getMessage(), e);
        }

        // Highlight the localized "Delete" word in red
        SpannableString ss=new SpannableString(getResources().getString(R.string.PAYMENT_METHOD_MESSAGE));
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
        String language= SharedPreferenceManager.INSTANCE.read("language","");
        // The span starts one character before the word and ends one character after it. For
        // example, if "Delete" starts at index 20, the span covers 19 to 27, since the end index
        // is exclusive. "Eliminar" (8 letters) uses +9 and "Eliminare" (9 letters) uses +10 in the
        // same way. With no saved language nothing is highlighted. Each branch relies on the word
        // being present in the string.
        if(language!=null && !language.isEmpty()){
            if(language.equals("spanish")) {
                int diff = getResources().getString(R.string.PAYMENT_METHOD_MESSAGE).indexOf("Eliminar");
                ss.setSpan(fcsRed, diff - 1, diff + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
           else if(language.equals("italian")) {
                int diff = getResources().getString(R.string.PAYMENT_METHOD_MESSAGE).indexOf("Eliminare");
                ss.setSpan(fcsRed, diff - 1, diff + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            else{
                int diff = getResources().getString(R.string.PAYMENT_METHOD_MESSAGE).indexOf("Delete");
                ss.setSpan(fcsRed, diff - 1, diff + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        txtInfo.setText(ss);
        txtInfo.setPadding(25, 5, 25, 5);



        // The theme setters need the views found above, so they run only after every findViewById
        // call.
        if (isDarkmode!=null){
            if (isDarkmode){
                setDarkModeUI();
            }else{
                setLightModeUI();
            }
        }
        // The factory passes this activity in as the onApiCall listener, so the view model's
        // start, success and error events come back to the overrides below.
        this.viewModel = ViewModelProviders.of(this,new PaymentFactory((Application) getApplicationContext(),this)).get(PaymentViewModel.class);
        // The adapter has to exist before getAllCards runs, because the observers below call into
        // it.
        setRecycle();

        // A false value makes this first load show the inline loading bar instead of the modal
        // progress bar.
        this.isUpdate=false;
        this.viewModel.getAllCards();

        stripe = new Stripe(getApplicationContext(), getString(R.string.stripe_test_key));
        stripe = new Stripe(
                getApplicationContext(),
                PaymentConfiguration
                        .getInstance(getApplicationContext())
                        .getPublishableKey()
        );


        // PaymentConfiguration is initialised with the publishable key that is already configured
        // for the application context.
        PaymentConfiguration.init(
                this,
                PaymentConfiguration.getInstance(getApplicationContext()).getPublishableKey()
        );
        // The Google Pay client is built for the test environment; payWithGoogle and isReadyToPay
        // use this client.
        paymentsClient =
                Wallet.getPaymentsClient(
                        this,
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                                .build());


        back_image.setOnClickListener(v->{
            onBackPressed();

        });
        btnCancel.setOnClickListener(v->{
            onBackPressed();

        });
        // Request code 21 is matched in onActivityResult, which reloads the cards when the add
        // screen returns RESULT_OK.
        btnAddCard.setOnClickListener(v->{
            Intent intent=new Intent(ActivityPaymentCardJva.this,AddCardJvaActivity.class);
            intent.putExtra("fromConnection",fromConnection);
            startActivityForResult(intent,21);
        });

        // Sends everything the order screen needs, including the currently selected card, which
        // may still be null if no card was chosen.
        btnContinue.setOnClickListener(v->{
            Intent intent=new Intent(ActivityPaymentCardJva.this,PaymentOrderActivity.class);

            intent.putExtra("fromConnection",fromConnection);
            intent.putExtra("selectedPlan",selectedPlan);
            intent.putExtra("imei",deviceImei);
            intent.putExtra("planId",planId);
            intent.putExtra("card",card);
            intent.putExtra("currency",currency);
            startActivityForResult(intent,1);

        });
        // Toggles Google Pay on and off. Turning it on also clears the adapter's card selection by
        // setting its position to -1, so only one method appears chosen.
        btnGooglePay.setOnClickListener(v->{
            if (isGoogleChecked){
                SharedPreferenceManager.INSTANCE.write("isGooglePay",false);
                checkGooglePay.setChecked(false);
                isGoogleChecked=false;
            }else{
                SharedPreferenceManager.INSTANCE.write("isGooglePay",true);
                checkGooglePay.setChecked(true);
                isGoogleChecked=true;
                adapter.setPos(-1);
            }
        });


        // When the view model reports that data comes from the local store, the cached cards are
        // loaded from Room off the main thread.
        viewModel.isFromLoacal().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    new GetInfoTask().execute();

                }
            }
        });

        viewModel.getCardList().observe(this, new Observer<FetchAllCardResponse>() {
            @Override
            public void onChanged(FetchAllCardResponse data) {
                if (data!=null){
                    ActivityPaymentCardJva.this.recCards.setVisibility(View.VISIBLE);
                    adapter.setDeleteShow(true);
                    adapter.setIsSelectionShow(fromConnection);

                    // Card preselection is skipped while Google Pay is checked, so an existing
                    // Google Pay choice is kept.
                    if (!checkGooglePay.isChecked()) {

                        Log.d("lastSlctd", lastSelected + ",,," + data.getResult().getDefault_source());

                        // The saved card is restored only when it is still the server's default
                        // source. In that case the matching card is marked selected, the adapter
                        // position is set to it, and Google Pay is switched off.
                        if (lastSelected.equalsIgnoreCase(data.getResult().getDefault_source())) {
                            for (int i = 0; i < data.getResult().getCards().size(); i++) {
                                Log.d("lastSlctd", lastSelected + ",,," + data.getResult().getCards().get(i).getId());
                                if (data.getResult().getCards().get(i).getId().equalsIgnoreCase(lastSelected)) {
                                    data.getResult().getCards().get(i).setSelected(true);
                                    adapter.setPos(i);
                                    isGoogleChecked=false;
                                    checkGooglePay.setChecked(false);
                                    SharedPreferenceManager.INSTANCE.write("isGooglePay",false);
                                    lastSelected = data.getResult().getCards().get(i).getId();
                                    card=data.getResult().getCards().get(i);
                                }
                            }
                        }else{

                            // Otherwise the loop leaves card set to the last card in the list;
                            // with three cards, card ends up as the third. An empty list leaves
                            // card unchanged.
                            for (int i = 0; i < data.getResult().getCards().size(); i++) {
                                card=data.getResult().getCards().get(i);
                            }

                        }
                    }
                    adapter.setList(data.getResult().getCards());
                    runAnim();
                    cardList.clear();
                    cardList.addAll(data.getResult().getCards());

                    // With no cards, only the add-card button is shown. With cards, the
                    // Continue/Cancel row appears only when the screen was opened with
                    // fromConnection.
                    if (data.getResult().getCards().isEmpty()){
                        btnAddCard.setVisibility(View.VISIBLE);
                        llButtons.setVisibility(View.GONE);
                        txtInfo.setVisibility(View.GONE);
                    }else
                    {
                        btnAddCard.setVisibility(View.GONE);
                        txtInfo.setVisibility(View.VISIBLE);
                        if (fromConnection) {
                            llButtons.setVisibility(View.VISIBLE);
                        }else{
                            llButtons.setVisibility(View.GONE);

                        }
                    }

                    // The fresh server list is written to the Room cache in the background, using
                    // the cardList copy filled just above.
                    new PutFirstPageInfoTask().execute();

                }
            }
        });



    }

    /**
     * Applies the top-to-bottom layout animation and forces a rebind, so the rows animate in again
     * each time a new list arrives.
     */
    private void runAnim() {
        Context context = ActivityPaymentCardJva.this;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_up_to_down);
        recCards.setLayoutAnimation(controller);
        recCards.getAdapter().notifyDataSetChanged();
        recCards.scheduleLayoutAnimation();

    }

    /**
     * Inflates this screen's layout and appends it to the base activity's container; the views
     * looked up in onCreate live in this layout.
     */
    @Override
    void initActivity() {
        View view = getLayoutInflater().inflate(R.layout.activity_payment_subscription, null);
        appendContainerView(view);
    }
    @SuppressLint("ResourceAsColor")
    private void setLightModeUI() {


        root.setBackgroundColor(getResources().getColor(R.color.bg_mbp));
      btnGooglePay.setBackground(getResources().getDrawable(R.drawable.transparant_radious_grey));
        checkGooglePay.setTextColor(getResources().getColor(R.color.black));

        txtTitle.setTextColor(getResources().getColor(R.color.black));
        txtBtn.setTextColor(getResources().getColor(R.color.bg_start));
        ivArraow.setColorFilter(ContextCompat.getColor(context,R.color.textLabel));
        appbar.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        txtInfo.setTextColor(getResources().getColor(R.color.textLabel));

        back_image.setBackground(ContextCompat.getDrawable(context,R.drawable.roundclose_light_mbp));


    }

    @SuppressLint("ResourceAsColor")
    private void setDarkModeUI() {

        btnCancel.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.bg_dark_main));
        btnCancel.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        checkGooglePay.setTextColor(getResources().getColor(R.color.white));

        txtInfo.setTextColor(getResources().getColor(R.color.white));
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        txtBtn.setTextColor(getResources().getColor(R.color.switch_color));
        btnGooglePay.setBackground(getResources().getDrawable(R.drawable.transparant_radious_black));
        root.setBackgroundColor(getResources().getColor(R.color.dark_mbp));

        appbar.setBackgroundColor(ContextCompat.getColor(context,R.color.bg_tab_dark));
        back_image.setBackground(ContextCompat.getDrawable(context,R.drawable.roundclose_dark_mbp));
        ivArraow.setColorFilter(ContextCompat.getColor(context,R.color.dark_tabSelected));
        txtInfo.setTextColor(getResources().getColor(R.color.dark_tabSelected));


    }
    /**
     * The adapter reports row actions through a code. Code 2 opens the delete confirmation dialog
     * for that row and also makes it the current card.
     */
    private void setRecycle() {
        recCards.setLayoutManager(new LinearLayoutManager(this));
        recCards.setHasFixedSize(true);
        adapter = new PaymentCardsAdapter(this,(res,code,position) -> {
            switch (code){
                case 2:

                    this.card=res;
                    showDialog(res,position);

                    break;

            }

        });

        recCards.setAdapter(adapter);
        adapter.setDeleteShow(true);
        adapter.setIsSelectionShow(fromConnection);

    }



    /**
     * Launches the Google Pay sheet; AutoResolveHelper delivers the outcome to onActivityResult
     * under LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    private void payWithGoogle() throws JSONException {
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(createPaymentDataRequest()), this, LOAD_PAYMENT_DATA_REQUEST_CODE);
    }
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a card is added, the list is fetched again; isUpdate switches the loading
        // indicator to the modal progress bar.
        if(requestCode==21 && resultCode==RESULT_OK){
            this.isUpdate=true;
            this.viewModel.getAllCards();
        }

        // A Google Pay result that is cancelled, failed or has no data shows the generic error
        // snackbar.
        if(requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                if(data != null) {
                    try {
                        onGooglePayResult(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    UtilsJva.showSnackbar(root,getResources().getString(R.string.ERROR_OPPS));
                }
            } else {
                UtilsJva.showSnackbar(root,getResources().getString(R.string.ERROR_OPPS));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Converts the Google Pay response JSON into Stripe PaymentMethod parameters and asks Stripe
     * to create the method. On success the new method's id is registered through the view model,
     * and the card selection is cleared. Failures are only logged.
     */
    private void onGooglePayResult(Intent data) throws JSONException {
        PaymentData paymentData = PaymentData.getFromIntent(data);
        if (paymentData == null) {
            return;
        }

        final PaymentMethodCreateParams params = PaymentMethodCreateParams
                .createFromGooglePay(new JSONObject(paymentData.toJson()));

        Log.d("json", "Google Pay payment data received");

        stripe.createPaymentMethod(
                params,
                new ApiResultCallback<PaymentMethod>() {

                    @Override
                    public void onSuccess(@NonNull PaymentMethod result) {
                        ConfirmPaymentIntentParams
                                .createWithPaymentMethodId(
                                        result.id,
                                        getResources().getString(R.string.stripe_secret_)
                                );
                        Log.d("sucessPaymenyt", result.toString() + ",,," + result.id);
                        adapter.setPos(-1);
                       viewModel.addGooglePayMethod(result.id);



                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        Log.d("error", "CraeteStripe  PAyment" + e.getMessage());
                    }
                }
        );
    }

    /**
     * Asks the Google Pay client whether payment is possible with the request built below; an
     * unsuccessful task is only logged.
     */
    private void isReadyToPay() throws JSONException {
        IsReadyToPayRequest request = createIsReadyToPayRequest();
        Task<Boolean> task = paymentsClient.isReadyToPay(request);
        task.addOnCompleteListener(
                new OnCompleteListener<Boolean>() {

                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (!task.isSuccessful()) {
                            Log.d("available", "unavailable");
                        }
                    }
                });
    }
    /**
     * Builds a Google Pay API version 2.0 readiness request that accepts cards on four networks,
     * using either plain card numbers or 3DS cryptograms.
     */
    private IsReadyToPayRequest createIsReadyToPayRequest() throws JSONException {
        JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");

        JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("AMEX");
        allowedCardNetworks.put("DISCOVER");
        allowedCardNetworks.put("MASTERCARD");
        allowedCardNetworks.put("VISA");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", allowedAuthMethods);
        parameters.put("allowedCardNetworks", allowedCardNetworks);

        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");
        cardPaymentMethod.put("parameters", parameters);

        JSONArray allowedPaymentMethods = new JSONArray();
        allowedPaymentMethods.put(cardPaymentMethod);

        JSONObject isReadyToPayJson = new JSONObject();
        isReadyToPayJson.put("apiVersion", 2);
        isReadyToPayJson.put("apiVersionMinor", 0);
        isReadyToPayJson.put("allowedPaymentMethods", allowedPaymentMethods);

        return IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());
    }

    /**
     * Extends the readiness card method with required billing address (minimal format, with
     * phone), required email, and the tokenization specification supplied by Stripe's
     * GooglePayConfig, so the returned token can be used with Stripe.
     */
    private PaymentDataRequest createPaymentDataRequest() throws JSONException {
        JSONObject tokenizationSpecification = new GooglePayConfig(this).getTokenizationSpecification();
        JSONObject cardPaymentMethod = new JSONObject().put("type", "CARD").put("parameters", new JSONObject().put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS")).put("allowedCardNetworks", new JSONArray().put("AMEX").put("DISCOVER").put("MASTERCARD").put("VISA")).put("billingAddressRequired", true).put("billingAddressParameters", new JSONObject().put("format", "MIN").put("phoneNumberRequired", true))).put("tokenizationSpecification", tokenizationSpecification);

        JSONObject paymentDataRequest = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0).put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod)).put("transactionInfo", new JSONObject().put("totalPrice", "00.00").put("totalPriceStatus", "FINAL").put("currencyCode", "USD")).put("merchantInfo", new JSONObject().put("merchantName", "Example Merchant")).put("emailRequired", true);

        return PaymentDataRequest.fromJson(paymentDataRequest.toString());
    }

    /**
     * Called when a view model request starts. Reloads after an add or delete use the modal
     * progress bar; other loads use the inline bar.
     */
    @Override
    public void onStartCall() {
        if(this.isUpdate){
            UtilsJva.ShowProgressBar(this);

        }else
        showLoadingProgressBar();
    }
    private void showLoadingProgressBar() {
        findViewById(com.app.mbpConnect.R.id.pbLoadingCommon).setVisibility(View.VISIBLE);
    }

    private void hideLoadingProgressBar() {
        findViewById(com.app.mbpConnect.R.id.pbLoadingCommon).setVisibility(View.GONE);
    }

    /**
     * The inline bar is hidden on every success, whatever the request type.
     */
    @Override
    public void onSuccess(String type, String strResponse) {
        hideLoadingProgressBar();
        if(type.equalsIgnoreCase("deleteCards")) {
            UtilsJva.showSnackbar(root,strResponse);


            // Removes the row saved in pos by showDialog. When that leaves the list empty, the
            // screen switches to its empty state with only the add-card button.
            if(pos!=-1)
            adapter.deleteCard(pos);
            if(adapter.getItemCount()==0) {
            recCards.setVisibility(View.GONE);
            btnAddCard.setVisibility(View.VISIBLE);
            txtInfo.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();



        }
        // A successful default-card update persists lastSelected, so the next load can preselect
        // it.
        if(type.equalsIgnoreCase("setCards")) {
            SharedPreferenceManager.INSTANCE.write("defaultCard",lastSelected);
            Log.d("lastSlctd",lastSelected);

        }
    }

    /**
     * Failures of a card fetch open a retry dialog that fetches again when closed, except when the
     * message is the no-internet alert. Errors from any other request show the dialog with nothing
     * to do on close.
     */
    @Override
    public void onError(String type, String msg) {
        hideLoadingProgressBar();
        if(type.equalsIgnoreCase("getCards")) {
            if (!msg.equalsIgnoreCase(getResources().getString(R.string.INTERNET_ALERT_MSG))) {
                new Error_retryDialog(this, getResources().getString(R.string.ERROR_TITLE), msg, new OnDialogClose() {
                    @Override
                    public void onClose() {
                        viewModel.getAllCards();


                    }
                });
            }
        }else
        {
            new Error_retryDialog(this, getResources().getString(R.string.ERROR_TITLE), msg, new OnDialogClose() {
                @Override
                public void onClose() {

                }
            });
        }
    }

    /**
     * The snackbar's refresh action clears the list and fetches every card again.
     */
    @Override
    public void showSnakBar(int value) {
        Utils.INSTANCE.showInternetSnakBar(this, new OnSeekBarEvent() {
            @Override
            public void onDismissSeekBar() {

            }

            @Override
            public void onsetPadding() {

            }

            @Override
            public void onRefreshClick() {
                adapter.clear();
                viewModel.getAllCards();
            }
        }, root);
    }

    /**
     * Empties the adapter before fetching, so stale rows are not shown during the reload.
     */
    @Override
    public void reloadData() {
        adapter.clear();
        viewModel.getAllCards();

    }
    /**
     * Confirmation dialog for deleting a card, sized to 80% of the screen width; a 1080 px wide
     * screen gives 864 px. It cannot be dismissed by touching outside it or by pressing back.
     */
    @SuppressLint("SetTextI18n")
    public void showDialog(Card obj,int position) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_card_alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        double width = this.getResources().getDisplayMetrics().widthPixels * 0.80;
        dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancel = dialog.findViewById(com.app.mbpConnect.R.id.txtCancel);
        ImageView imgCard=dialog.findViewById(R.id.imgCard);
        RelativeLayout bg_card=dialog.findViewById(R.id.bg_card);
        MaterialCardView root=dialog.findViewById(R.id.rootCard);
        View line=dialog.findViewById(com.app.mbpConnect.R.id.lineDlt);

        cancel.setOnClickListener(v -> {
            dialog.dismiss();

        });

        TextView yes = dialog.findViewById(R.id.txtYes);
        TextView txtTitle=dialog.findViewById(com.app.mbpConnect.R.id.txtTitle);
        TextView txtMsg=dialog.findViewById(R.id.txtMsg);

        if(this.isDarkmode){
            imgCard.setColorFilter(getResources().getColor(R.color.dark_tabSelected));
            bg_card.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundclose_dark_mbp));
            root.setCardBackgroundColor(getResources().getColor(R.color.bg_tab_dark));
            line.setBackgroundColor(getResources().getColor(R.color.bg_line_dark));
            cancel.setTextColor(getResources().getColor(R.color.lightblueTextDark));
            txtTitle.setTextColor(getResources().getColor(R.color.dark_tabSelected));
            txtMsg.setTextColor(getResources().getColor(R.color.dark_tabSelected));
        }
        else{
            imgCard.setColorFilter(getResources().getColor(R.color.textLabel));
            txtTitle.setTextColor(getResources().getColor(R.color.textLabel));
            txtMsg.setTextColor(getResources().getColor(R.color.textLabel));
            bg_card.setBackgroundTintList(getResources().getColorStateList(R.color.textLight2));
            root.setCardBackgroundColor(getResources().getColor(R.color.white));
            line.setBackground(getResources().getDrawable(R.drawable.bg_line_light));
            cancel.setTextColor(getResources().getColor(R.color.textLabel));
        }



        // Confirming saves the row position for onSuccess and marks the call as an update so the
        // modal progress bar shows, then asks the view model to delete the card by its customer
        // and card id.
        yes.setOnClickListener(v -> {
           this.pos=position;
            this.isUpdate=true;
            viewModel.deleteCard(obj.getCustomer(),obj.getId());
            dialog.dismiss();

        });

        dialog.show();
    }

    @Override
    public void currentNetworkStatus(boolean isConnected) {

    }

    @Override
    public void loadDataFromOfflineDb() {

    }

    @Override
    public void loadDataFromOnlineApi() {

    }
    /**
     * Reads the cached cards from Room on a background thread, then shows them on the main thread
     * and sets the add-button and info visibility for an empty or non-empty list.
     */
    class GetInfoTask extends AsyncTask<Void, Void, List<Card>> {

        @Override
        protected  List<Card> doInBackground(Void... params) {
            List<Card> lst = MotwiRommDatabase.Companion.getDatabase(MotwiApplication.getInstance()).MotwiDao().getAllCards();
            Log.d("ridesData1",lst.toString());
            return lst;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

    }

            @Override
            protected void onPostExecute(List<Card> lst) {
                super.onPostExecute(lst);

            cardList.clear();
            cardList.addAll(lst);
            adapter.setList(lst);
            if (lst.isEmpty()){
                btnAddCard.setVisibility(View.VISIBLE);
                txtInfo.setVisibility(View.GONE);
            }else
                {
                btnAddCard.setVisibility(View.GONE);
                txtInfo.setVisibility(View.VISIBLE);


                }

            }

        }


    /**
     * Replaces the whole Room card cache with the latest list: every cached card is deleted, then
     * the snapshot is inserted.
     */
    class PutFirstPageInfoTask extends AsyncTask<Void, Void, String> {

        /**
         * The field initialiser runs when the task is constructed on the main thread, so the
         * background thread never reads cardList while it is being changed.
         */
        private final List<Card> cards = new ArrayList<>(cardList);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            MotwiRommDatabase.Companion.getDatabase(MotwiApplication.getInstance()).MotwiDao().deleteCards();

            MotwiRommDatabase.Companion.getDatabase(MotwiApplication.getInstance()).MotwiDao().insertCards(cards);
              Log.d("alertsData1",cards.toString());

            return "";
        }

        @Override
        protected void onPostExecute(String memories) {
            super.onPostExecute(memories);

        }

    }
    /**
     * When this screen is the only one left in its task, back opens the home screen and finishes
     * this one; otherwise back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, HomeNewActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
