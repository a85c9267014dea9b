#!/usr/bin/env bash
# The start: serves stubs/server on localhost, launches MainActivity in Robolectric (an optional deep link
# such as https://example.org/?code=TEST1 as $1), prints the screen's texts, saves app/target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
python3 stubs/server/server.py --seconds 600 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dlink="${1:-}" -Dsurefire.printSummary=false
