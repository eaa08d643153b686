package unnamed;

/**
 * One friend challenge of the games hub, as ChallengesActivity lists it and ChallengeInfo shows
 * and starts it. Its fields are those the challenge code fills.
 */
public final class Challenge {
}
