#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and every unpacked AAR's (android-libs/target/aars):
# writes R.java for the app and each library package into GEN, and the resources apk to APK.
set -euo pipefail
main=$1 aars=$2 gen=$3 apk=$4
framework=/usr/share/android-framework-res/framework-res.apk
args=(-S "$main/res") packages=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    args+=(-S "$dir/res")
    # the project holds its own com.liulishuo.filedownloader.R, ids pinned in res/values/public.xml
    [ "$pkg" = com.liulishuo.filedownloader ] || packages+=("$pkg")
done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" -I "$framework" \
    "${args[@]}" -J "$gen" --extra-packages "$extra" -F "$apk"
