package app.loyalty2;

public interface LoyaltyEventSink {}
