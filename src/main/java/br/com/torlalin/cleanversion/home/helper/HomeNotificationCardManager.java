/*
 * Keeps home notification cards grouped by type, newest first within each type. Lookups through
 * getExistingCards create an empty list for a type on first access, so queries also add map
 * entries. getAllCards flattens the groups in the order of Type's constants, and
 * sortCardsByPriority can then reorder a list by type priority.
 */
package br.com.torlalin.cleanversion.home.helper;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.home.view.HomeNotificationView;
import br.com.torlalin.cleanversion.home.view.HomeNotificationView.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNotificationCardManager {

  private Map<Type, List<HomeNotificationView>> cards;

  {
    cards = new HashMap<>();
  }

  public void addNotificationCard(HomeNotificationView card) {
    // Cards without a type are dropped, since the type is the map key.
    if (isCardInvalid(card)) {
      return;
    }

    addCardToTopOfType(card);
  }

  private boolean isCardInvalid(HomeNotificationView card) {
    return card == null || card.getType() == null;
  }

  private void addCardToTopOfType(HomeNotificationView card) {
    List<HomeNotificationView> existingCards = getExistingCards(card.getType());
    // Inserting at index 0 keeps the most recently added card first within its type.
    existingCards.add(0, card);
  }

  @NonNull
  private List<HomeNotificationView> getExistingCards(Type type) {
    List<HomeNotificationView> existingCards = cards.get(type);
    if (existingCards == null) {
      existingCards = new ArrayList<>();
      cards.put(type, existingCards);
    }

    return existingCards;
  }

  public void removeNotificationCard(HomeNotificationView card) {
    // Expects a non-null card. List.remove drops only the first equal entry, and a card that is
    // not present leaves the list unchanged.
    List<HomeNotificationView> cardsForType = getExistingCards(card.getType());
    cardsForType.remove(card);
  }

  public void clearCardsOfType(Type notificationType) {
    List<HomeNotificationView> cardsForType = getExistingCards(notificationType);
    cardsForType.clear();
  }

  private List<HomeNotificationView> getCardsOfType(Type notificationType) {
    return Collections.unmodifiableList(getExistingCards(notificationType));
  }

  public boolean hasCardsOfType(Type type) {
    return !getExistingCards(type).isEmpty();
  }

  public void clearAll() {
    cards.clear();
  }

  public List<HomeNotificationView> getAllCards() {
    List<HomeNotificationView> allCards = new ArrayList<>();
    Type[] values = Type.values();
    for (Type value : values) {
      List<HomeNotificationView> existingCards = getCardsOfType(value);
      allCards.addAll(existingCards);
    }

    return allCards;
  }

  public List<HomeNotificationView> sortCardsByPriority(List<HomeNotificationView> cards) {
    // Sorts the given list in place by ascending type priority and returns that same list. The
    // sort is stable, so cards of equal priority keep their order.
    Collections.sort(cards, (c1, c2) -> c1.getType()
      .getPriority() - c2.getType()
      .getPriority());

    return cards;
  }

  public boolean isEmpty() {
    return getAllCards().isEmpty();
  }
}
