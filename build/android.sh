#!/usr/bin/env bash
# Unpacks the support AARs (their classes onto both class paths, their res/ for aapt) and makes R
# and the resource apk with Debian's aapt. Argument: Maven's target folder.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r" "$target/aar/x"

unpack() { # aar, folder its classes go to
  local dir="$target/aar/x/$(basename "$1" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2"
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
}

res=()
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
main_res=("${res[@]}")
for aar in "$target"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-aar-classes"; done

aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.coordinatorlayout \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${main_res[@]}" \
  -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
