// Stand-in for the IronSource placement (see IronSource).
package com.ironsource.mediationsdk.model;

public class Placement {
}
