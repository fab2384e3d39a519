// Stand-in for the ads SDK's ad-load result (only named as a provided type).
package app.results;

public class AdLoadResult {
}
