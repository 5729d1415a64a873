// Stand-in for the Tencent QQ SDK's error of a failed request.
package com.tencent.tauth;

public class d {
}
