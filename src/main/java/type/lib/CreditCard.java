package type.lib;

import java.util.Date;

import type.lang.IO;

public class CreditCard
  {
    public CreditCard(int number, String name, double limit)
      {
        this.number = number;
        this.name = name;
        this.limit = limit;
        expiryDate = new Date(System.currentTimeMillis() + 3 * 365 * DAY);
      }

    /**
     * Six digits, a dash and a check digit that makes the sum of all seven a multiple of 9:
     * "052145-1".
     */
    public String getNumber()
      {
        String digits = String.format("%06d", number);
        int sum = 0;
        for (int i = 0; i < digits.length(); i++)
            sum += digits.charAt(i) - '0';
        return digits + "-" + (9 - sum % 9) % 9;
      }

    public double getBalance()
      {
        return balance;
      }

    public Date getExpiryDate()
      {
        return expiryDate;
      }

    /**
     * A charge that would take the balance over the limit is refused.
     */
    public boolean charge(double amount)
      {
        if (balance + amount > limit)
            return false;
        balance += amount;
        return true;
      }

    public void pay(double amount)
      {
        balance -= amount;
      }

    public String toString()
      {
        return getNumber() + " " + name + " " + IO.format(balance, ".2");
      }

    private int number;
    private String name;
    private double limit;
    private double balance = 0.0;
    Date expiryDate;
    static final long DAY = 24 * 3600 * 1000L;
  }
