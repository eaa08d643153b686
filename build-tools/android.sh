#!/usr/bin/env bash
# Android build steps that Maven lacks. Usage: android.sh AAR_DIR TARGET_DIR FRAMEWORK_RES_APK
# 1. Maven puts no AAR on a class path: each AAR that Maven copied to AAR_DIR/main or /test is
#    unpacked beside it, and its classes go into target/classes (test-classes for test/).
# 2. Debian's aapt (v1) over src/main/res and each AAR's res/: R.java for the app's package and
#    every library's package (--extra-packages), and the binary resource package (resources.ap_)
#    that Robolectric loads.
set -euo pipefail
aars=$1 target=$2 framework=$3
cd "$(dirname "$0")/.."
for kind in main test; do
  out="$target/classes"; [ $kind = test ] && out="$target/test-classes"
  mkdir -p "$out"
  for aar in "$aars/$kind"/*.aar; do
    d="${aar%.aar}"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$aar" -d "$d"
      # aapt v1 reads no <id name=.../> shorthand: the long form says the same.
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
      touch "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  done
done
res=() pkgs=()
for d in "$aars/main"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
