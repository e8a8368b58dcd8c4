/* Stand-in for the ad SDK's internal ad kinds that AdType maps onto. */
package com.baidu.mobads;

enum p {
	TEXT, IMAGE
}
