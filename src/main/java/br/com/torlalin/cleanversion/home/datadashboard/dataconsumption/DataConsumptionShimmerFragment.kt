package br.com.torlalin.cleanversion.home.datadashboard.dataconsumption

/**
 * Tag naming the data consumption shimmer fragment.
 */
private const val DATA_CONSUMPTION_SHIMMER_FRAGMENT_TAG = "DataConsumptionShimmerFragment"
