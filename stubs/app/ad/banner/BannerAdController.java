// Stand-in for the ad service's banner (no ad service here): shows no banner.
package app.ad.banner;

import app.ad.AdController;

public class BannerAdController extends AdController {
}
