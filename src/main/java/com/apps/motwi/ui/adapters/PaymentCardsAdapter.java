/*
 * Shows saved payment cards in a RecyclerView, one data-bound row per Card, with a delete button
 * and a selection checkbox that are shown or hidden for the whole list. The caller supplies the
 * list through setList and an ItemClick callback; row taps report the card, an action code and its
 * position through that callback. Selection is a single index shared by setPos and the row click
 * handler, and every bind checks the row whose position equals it. Theme colours come from a
 * dark-mode flag read once at construction.
 */
package com.apps.motwi.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.motwi.R;
import com.apps.motwi.databinding.RawCardDetailsBinding;
import com.apps.motwi.model.payment.Card;
import com.apps.motwi.utility.SharedPreferenceManager;
import com.apps.motwi.utility.interfaces.ItemClick;
import com.stripe.android.model.CardBrand;

import java.util.List;

public class PaymentCardsAdapter extends RecyclerView.Adapter<PaymentCardsAdapter.ViewHolder> {

    private Context context;
    private List<Card> list;
    private ItemClick<Card> itemClick;
    /**
     * Index of the selected card, read on every bind; -1 leaves every checkbox unchecked.
     */
    private int selectedPos = -1;
    public boolean isDeleteShow = false;
    public boolean isSelectionShow = false;
    private boolean isDarkmode;

    /**
     * Constructor
     */
    public PaymentCardsAdapter(Context context, ItemClick<Card> itemClick) {
        this.context = context;
        // Defaults to true when the key is absent; Boolean.TRUE.equals turns a null result into
        // false instead of failing on unboxing.
        isDarkmode = Boolean.TRUE.equals(
                SharedPreferenceManager.INSTANCE.read("is_dark_mode_enable", true));
        this.itemClick = itemClick;
    }

    /**
     * set list
     */
    public void setList(List<Card> list) {
        // The adapter stores the caller's list reference, and remove, clear and deleteCard change
        // that same list.
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Clears the list adapter
     */
    public void clear() {
        // Removes the first element repeatedly through remove, so each row gets its own
        // notifyItemRemoved; a list must have been set, since a null list fails at size().
        while (list.size() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * This method gives item
     */
    public Card getItem(int position) {
        return list.get(position);
    }

    /**
     * This method remove item form list
     */
    public void remove(Card card) {
        // indexOf uses Card.equals, so the first equal card is removed; a card not in the list
        // leaves it unchanged.
        int position = list.indexOf(card);
        if (position > -1) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * This method gives the selected position
     *
     */
    public int getPos() {
        return selectedPos;
    }

    /**
     * This method set new position
     */
    public void setPos(int position) {
        this.selectedPos = position;
        Log.d("selctdPs","sele"+selectedPos);

        // A full rebind is needed because both the old and the new selected rows change their
        // checked state.
        notifyDataSetChanged();
    }

    /**
     * This method shows delete button on list
     */
    public void setDeleteShow(Boolean isShow) {
        this.isDeleteShow = isShow;
        notifyDataSetChanged();
    }

    /**
     * This method shows checkbox on list
     */
    public void setIsSelectionShow(Boolean isShow) {
        this.isSelectionShow = isShow;
        notifyDataSetChanged();
    }

    /**
     * This method deletes card
     */
    public void deleteCard(int posistion) {
        Log.d("call","call"+posistion);
        // The index must lie between 0 and size minus 1, or list.remove throws
        // IndexOutOfBoundsException.
        list.remove(posistion);
        notifyItemRemoved(posistion);
        Log.d("call",list.toString());
    }

    /**
     * Inflates the card row and creates its ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RawCardDetailsBinding rawCardDetailsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.raw_card_details, parent, false);
        return new ViewHolder(rawCardDetailsBinding);
    }

    /**
     * This method overrides onBindViewHolder in which value set to the binding varaible
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Card card = list.get(position);

        if (isDeleteShow) {
            holder.binding.txtDelete.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtDelete.setVisibility(View.GONE);
        }
        if (isSelectionShow) {
            holder.binding.checkCard.setVisibility(View.VISIBLE);
            // The same selector is set in both branches so a recycled row always carries it.
            holder.binding.checkCard.setButtonDrawable(
                    context.getDrawable(R.drawable.checkbox_selector));
        } else {
            holder.binding.checkCard.setVisibility(View.GONE);
            holder.binding.checkCard.setButtonDrawable(
                    context.getDrawable(R.drawable.checkbox_selector));
        }
        // Spaces are stripped before CardBrand.valueOf, which matches enum constant names exactly
        // and case-sensitively. Any match shows the ic_visa_card drawable. A name with no match
        // throws IllegalArgumentException and falls back to the unknown-card icon for the current
        // theme.
        String carBrand = card.getBrand().replace(" ", "");
        try {

            CardBrand.valueOf(carBrand.trim());
            holder.binding.ivCard.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visa_card));
        }catch (IllegalArgumentException e)  {
            e.printStackTrace();
            if (isDarkmode)
            holder.binding.ivCard.setImageResource(R.drawable.ic_unkonwncard);
            else
                holder.binding.ivCard.setImageResource(R.drawable.ic_unkonwncard_black);
        }

        if (isDarkmode) {
            holder.binding.txtDelete.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.checkCard.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.txtCardNum.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.txtdot.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.txtDelete.setBackgroundTintList(context.getResources().getColorStateList(R.color.bg_dark_main));
            holder.binding.btnGooglePay.setBackground(context.getResources()
                    .getDrawable(R.drawable.transparant_radious_black));


        } else {
            holder.binding.checkCard.setTextColor(context.getResources().getColor(R.color.black));
            holder.binding.txtCardNum.setTextColor(context.getResources().getColor(R.color.black));
            holder.binding.txtdot.setTextColor(context.getResources().getColor(R.color.black));
            holder.binding.txtDelete.setBackgroundTintList(context.getResources().getColorStateList(R.color.bg_delete));
            holder.binding.btnGooglePay.setBackground(context.getResources()
                    .getDrawable(R.drawable.transparant_radious_white));
        }


        // Set on every bind because rows are recycled and would otherwise keep another card's
        // checked state.
        holder.binding.checkCard.setChecked(position == selectedPos);
        holder.binding.txtCardNum.setText(card.getLast4());
    }

    /**
     * Return list size.
     */
    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so the adapter can be attached before setList.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * ViewHolder for PaymentCardsAdapter
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RawCardDetailsBinding binding;

        /**
         * Inner, non-static holder whose listeners read the adapter's list, selectedPos and
         * itemClick directly. Listeners are attached once here, not on each bind, and look up the
         * card from the current adapter position at tap time.
         */
        public ViewHolder(RawCardDetailsBinding rawCardDetailsBinding) {
            super(rawCardDetailsBinding.getRoot());
            this.binding = rawCardDetailsBinding;

            binding.txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back when the row was removed, or the data changed and
                    // layout has not run yet; the tap is ignored then.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Card card = list.get(position);
                    // Action code 2 marks a delete tap; this adapter removes nothing itself here.
                    itemClick.onItemClicked(card, 2, position);
                }
            });
            binding.btnGooglePay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Card card = list.get(position);
                    // Selection is stored and redrawn before the callback runs with code 1, so the
                    // checkbox shows the new choice whatever the callback does.
                    selectedPos = position;
                    notifyDataSetChanged();
                    itemClick.onItemClicked(card, 1, position);
                }
            });
        }
    }
}
