/* Stand-in for the in-app billing of the store, not rebuilt: nothing calls a member of it. */
package com.pribelia.SlotCity;

public class BillingManager {
}
