#!/usr/bin/env bash
# Opens the AARs that the pom copied and makes R for the app and every AAR with Debian's aapt
# (called by the pom in the initialize phase). $1 = build directory, $2 = project base directory.
set -euo pipefail
target="$1"; base="$2"
aars="$target/aars"; gen="$target/generated-sources/r"
for kind in main test; do
  out="$target/classes"; [ "$kind" = test ] && out="$target/test-classes"
  mkdir -p "$out"
  for aar in "$aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"; rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  done
done
rm -rf "$gen"; mkdir -p "$gen"
res_args=(); pkgs="com.pelbedex.mine_module:com.pelbedex.order_module:com.pelbedex.cart_module:com.pelbedex.product_module:com.pelbedex.router_module:com.norrolio.arad"
for dir in "$aars"/main/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
mkdir -p "$base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$pkgs"
# the checked-in Manifest.java is the copy that is built
rm -f "$gen/com/pelbedex/hmyp/Manifest.java"
# The WeChat SDK's Java 7 class files carry no stack-map frames (it is built for Android): mark them as Java 5
# class files so that the JVM verifies them with its type-inferring verifier.
find "$target/classes/com/tencent" -name '*.class' -exec perl -0777 -pi -e 's/\A(\xCA\xFE\xBA\xBE\x00\x00)\x00\x33/${1}\x00\x31/' {} +
