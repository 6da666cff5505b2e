#!/bin/bash
# Unzips the AARs Maven resolved (lists written by maven-dependency-plugin), puts their classes on the
# class path (target/classes, or target/test-classes for test-only AARs) and makes R and resources.ap_
# from src/main/res and the AARs' res with Debian's aapt2 against framework-res.apk.
set -euo pipefail
base=$1 out=$2
fw=/usr/share/android-framework-res/framework-res.apk
work=$out/aar
rm -rf "$work" "$out/generated-sources/r"
mkdir -p "$work" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
overlays=() pkgs=()

unpack() { # $1: list of AAR paths, $2: where their classes go
  [ -s "$1" ] || return 0
  local aar d
  for aar in $(tr ':' ' ' < "$1"); do
    d=$work/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    [ "$2" = "$out/classes" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$d/res.zip"
      overlays+=(-R "$d/res.zip")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}

unpack "$out/aar-main.txt" "$out/classes"
unpack "$out/aar-test.txt" "$out/test-classes"
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$work/app.zip"
  overlays+=(-R "$work/app.zip")
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --java "$out/generated-sources/r" -o "$out/resources.ap_"
