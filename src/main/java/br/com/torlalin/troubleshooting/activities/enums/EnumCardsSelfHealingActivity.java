/*
 * Lists the diagnostic checks that the adapter shows as cards, and ties each one to the small-card
 * and large-card config constants of the same name. The adapter calls getSmallCard or getLargeCard
 * depending on the view type chosen for the card's position, so each constant overrides both.
 */
package br.com.torlalin.troubleshooting.activities.enums;

public enum EnumCardsSelfHealingActivity {

    APN{
        @Override
        public EnumConfigSmallCard getSmallCard() {
            return EnumConfigSmallCard.APN;
        }

        @Override
        public EnumConfigLargeCard getLargeCard() {
            return EnumConfigLargeCard.APN;
        }
    }, WIFI {
        @Override
        public EnumConfigSmallCard getSmallCard() {
            return EnumConfigSmallCard.WIFI;
        }

        @Override
        public EnumConfigLargeCard getLargeCard() {
            return EnumConfigLargeCard.WIFI;
        }
    },ROAMING {
        @Override
        public EnumConfigSmallCard getSmallCard() {
            return EnumConfigSmallCard.ROAMING;
        }

        @Override
        public EnumConfigLargeCard getLargeCard() {
            return EnumConfigLargeCard.ROAMING;
        }
    },MOBILE_NETWORK{
        @Override
        public EnumConfigSmallCard getSmallCard() {
            return EnumConfigSmallCard.MOBILE_NETWORK;
        }

        @Override
        public EnumConfigLargeCard getLargeCard() {
            return EnumConfigLargeCard.MOBILE_NETWORK;
        }
    },AIRPLANE_MODE {
        @Override
        public EnumConfigSmallCard getSmallCard() {
            return EnumConfigSmallCard.AIRPLANE_MODE;
        }

        @Override
        public EnumConfigLargeCard getLargeCard() {
            return EnumConfigLargeCard.AIRPLANE_MODE;
        }
    };

    /**
     * Each constant returns its own small-card entry, so a new check needs a matching
     * EnumConfigSmallCard constant.
     */
    public abstract EnumConfigSmallCard getSmallCard();

    /**
     * Returns the matching large-card entry in the same way, used for cards with an action button.
     */
    public abstract EnumConfigLargeCard getLargeCard();
}
