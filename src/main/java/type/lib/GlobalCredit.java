/*
 * Keeps a list of credit cards whose formatted numbers are unique, with a cursor for walking them.
 * getFirst resets the cursor and returns the first card, and each getNext advances it, returning
 * null once past the end. Lookup compares the full getNumber text, check digit included, so
 * get("052145-1") finds card 52145. getRandom builds a sample collection.
 */
package type.lib;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class GlobalCredit
  {
    /**
     * A card whose number is already held is not added.
     */
    public boolean add(CreditCard card)
      {
        // A duplicate is found through the same formatted-number comparison that get uses.
        if (get(card.getNumber()) != null)
            return false;
        cards.add(card);
        return true;
      }

    public CreditCard get(String number)
      {
        for (CreditCard card : cards)
          {
            if (card.getNumber().equals(number))
                return card;
          }
        return null;
      }

    public CreditCard getFirst()
      {
        current = 0;
        return getNext();
      }

    public CreditCard getNext()
      {
        return current < cards.size() ? cards.get(current++) : null;
      }

    /**
     * A few cards with random numbers, names, limits and expiry dates, some of their balances zero
     * or below; rewards mixes in reward cards.
     */
    public static GlobalCredit getRandom(boolean rewards)
      {
        Random rng = new Random();
        GlobalCredit result = new GlobalCredit();
        // Draws 5 to 10 cards, since nextInt(6) gives 0 to 5.
        for (int i = 5 + rng.nextInt(6); i > 0; i--)
          {
            int number = rng.nextInt(1000000);
            String name = NAMES[rng.nextInt(NAMES.length)];
            // Limits run from 500 to 2400 in steps of 100.
            int limit = 500 + 100 * rng.nextInt(20);
            CreditCard card = rewards && rng.nextBoolean() ? new RewardCard(number, name, limit)
                    : new CreditCard(number, name, limit);
            // Sets the package-visible field directly, replacing the three-year date from the
            // constructor with one up to about four years ahead.
            card.expiryDate = new Date(System.currentTimeMillis() + rng.nextInt(4 * 365) * CreditCard.DAY);
            // From a zero balance, a charge below the limit always goes through. The payment of up
            // to half the limit can then leave the balance at zero or below: charging 200 and
            // paying 450 gives -250.
            card.charge(rng.nextInt(limit));
            card.pay(rng.nextInt(limit / 2));
            // A drawn number that repeats is dropped here, so the result can hold fewer cards than
            // were drawn.
            result.add(card);
          }
        return result;
      }

    private List<CreditCard> cards = new ArrayList<CreditCard>();
    private int current = 0;
    private static final String[] NAMES = {"ADAM", "EVES", "CAIN", "ABEL", "SETH", "ENOS"};
  }
