package com.dratemex.co.Common;

import java.util.ArrayList;

/**
 * One quiz date and the winners of that day.
 */
public class quizdate {

    private String date;
    private ArrayList<WinnerData> winner;

    public quizdate(String date, ArrayList<WinnerData> winner) {
        this.date = date;
        this.winner = winner;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<WinnerData> getWinner() {
        return winner;
    }
}
