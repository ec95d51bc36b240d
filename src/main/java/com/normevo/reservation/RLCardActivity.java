package com.normevo.reservation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.normevo.reservation.Adapters.CardAdapter;
import com.normevo.reservation.Interfaces.RLInterface;
import com.normevo.reservation.Schematics.Models.CreditCardModel.Card;
import com.normevo.reservation.Schematics.Models.CreditCardModel.CardModel;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.List;

/**
 * The saved cards. Cards are added by scanning them with card.io. With "isToTransaction" a tap
 * hands the card back as "card"; otherwise a tap offers to delete it.
 */
public class RLCardActivity extends AppCompatActivity
{
    private String TAG = "RLCardActivity";
    private Toolbar toolbar;
    RecyclerView recycler;
    CardAdapter recyclerAdapter;
    RecyclerView.LayoutManager recyclerManager;
    List<Card> cardList;
    boolean isToTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlcard);

        toolbar = findViewById(R.id.custom_toolbar);
        setTitle("Cards");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorDarkBlue));
        }

        isToTransaction = getIntent().getBooleanExtra("isToTransaction", false);
        setupData();
    }

    private void setupData()
    {
        cardList = CardModel.getInstance(this).getCards();

        recycler = findViewById(R.id.recycler_view_card);
        recycler.setHasFixedSize(true);
        recyclerManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(recyclerManager);

        recyclerAdapter = new CardAdapter(this, cardList, new RLInterface()
        {
            @Override
            public void onClickCell(int position)
            {
                if (isToTransaction)
                {
                    Intent returnIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("card", cardList.get(position));
                    returnIntent.putExtras(bundle);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
                else
                {
                    askToDelete(position);
                }
            }
        });

        recycler.setAdapter(recyclerAdapter);
    }

    private void refreshList()
    {
        cardList = CardModel.getInstance(this).getCards();
        recyclerAdapter.updateCardList(cardList);
        recyclerAdapter.notifyDataSetChanged();
    }

    private void askToDelete(final int position)
    {
        new AlertDialog.Builder(this)
                .setTitle("Delete card")
                .setMessage("Would you like to delete this card?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CardModel.getInstance(RLCardActivity.this).deletCardAtPosition(position);
                        refreshList();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.item_add_card:
                Intent scanIntent = new Intent(this, CardIOActivity.class);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);
                startActivityForResult(scanIntent, 201);
                return true;

            case R.id.item_remove_cards:
                CardModel.getInstance(this).removeAllCards();
                refreshList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The cardholder's first word becomes the card's name and the rest its last name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT))
        {
            CreditCard creditCard = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            String holder = creditCard.cardholderName == null ? "" : creditCard.cardholderName.trim();
            String[] names = holder.split("\\s+", 2);

            CardModel.getInstance(this).addCard(new Card(creditCard, names[0], names.length > 1 ? names[1] : ""));
            refreshList();
        }
    }
}
