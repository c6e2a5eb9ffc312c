package com.dratemex.co.database.objects;

/**
 * A Firestore votingControl document: vote is "on" while voting is open.
 */
public class VotingControl {

    private String vote;

    /**
     * Required for reflection-based mapping; keep it when adding constructors.
     */
    public VotingControl() {}

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
